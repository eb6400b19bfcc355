/*
 * Robolectric tests that drive the car-binding screen and the colour and brand pickers through a
 * logged-in home activity. Each test first calls openBindScreen, which shows a
 * ChangeBindInfoFragment for a device and returns its root view. The tests then act through
 * TestApp's click and setText helpers or through synthetic touches. Server replies arrive
 * asynchronously, so results are checked by waiting on toasts, on shown fragments or on view text.
 * tap lays a RecyclerView out before touching it, and pass advances the main looper's clock by a
 * set time. The dictionary tests first wait until the brand and colour lists are cached in
 * preferences.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.setText;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.CarListFragment;
import com.beltatro.tracker.fragment.ChangeBindInfoFragment;
import com.beltatro.tracker.fragment.DictionaryChoiceFragment;
import com.beltatro.tracker.util2.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Vehicle binding (J28) and the colour and brand dictionaries (J29).
 */
@RunWith(RobolectricTestRunner.class)
public class CarTest {

    /** The demo user's device without a car. */
    private static final String FREE_DEVICE = "868120300000003";

    /**
     * Set by openBindScreen, which every test calls first, so later showFragment and waitForShown
     * calls use the same activity.
     */
    private HomeActivity activity;

    /**
     * Advances the paused main looper's clock by millis and runs every task posted to fire within
     * that time.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds one event whose down time and event time are both now, with metaState 0, and sends it
     * to v. The event is recycled afterwards because obtained events come from a shared pool.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger tap on a list row, as the lists' gesture listener sees it. */
    private static void tap(RecyclerView rv, int position) {
        // Without a layout pass, findViewHolderForAdapterPosition returns null and the next line
        // throws. The row's left and top are relative to rv, so x and y give the row's centre in
        // rv's own coordinates.
        FenceTest.layout(rv);
        View r = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = r.getLeft() + r.getWidth() / 2f;
        float y = r.getTop() + r.getHeight() / 2f;
        // A down and an up at the same point with no move between them reads as a tap, not a
        // scroll. TestApp.idle then runs whatever the tap posted.
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
        TestApp.idle();
    }

    /**
     * A null number opens the screen for a device with no car bound. The third argument is passed
     * as null. The fragment's root view is returned once waitForShown finds the fragment.
     */
    private View openBindScreen(String number, String serialNo) {
        activity = TestApp.startLoggedIn();
        activity.showFragment(ChangeBindInfoFragment.newInstance(number, serialNo, null), "ChangeBindInfoFragment", true);
        return waitForShown(activity, ChangeBindInfoFragment.class).getView();
    }

    @Test
    public void newCarIsSavedAndBound() {
        // Choosing to bind a new car shows the info block. Typing A55555 into the number field
        // fills the name field with the plate plus its 京 prefix.
        View form = openBindScreen(null, FREE_DEVICE);
        click(form, R.id.change_bind_info_bind_new_item_tv);
        assertEquals(View.VISIBLE, form.findViewById(R.id.change_bind_info_item_info_ll).getVisibility());
        setText(form, R.id.change_bind_info_item_number_et, "A55555");
        assertEquals("京A55555", text(form, R.id.change_bind_info_item_name_et));
        setText(form, R.id.change_bind_info_item_driver_tv, "钱师傅");
        // Selects install location 1; the same grid cell is checked for its selected state after
        // the screen is reopened.
        tap((RecyclerView) form.findViewById(R.id.change_bind_info_install_location_rv), 1);

        click(form, R.id.action_bar_right_btn);
        // Waiting for the success toast before reopening ensures the save has finished before the
        // screen loads it back.
        waitForToast(string(R.string.str_change_bind_info_bind_succeed));

        // Opened again for that car, the screen loads what was saved.
        activity.showFragment(ChangeBindInfoFragment.newInstance("京A55555", FREE_DEVICE, null), "ChangeBindInfoFragment", true);
        View again = waitForShown(activity, ChangeBindInfoFragment.class).getView();
        // The driver field is filled from a server reply, so the test waits for it. The number
        // field holds the plate without its province prefix.
        waitUntil(() -> "钱师傅".equals(text(again, R.id.change_bind_info_item_driver_tv)));
        assertEquals("A55555", text(again, R.id.change_bind_info_item_number_et));
        RecyclerView grid = (RecyclerView) again.findViewById(R.id.change_bind_info_install_location_rv);
        // Gives the grid 100 ms to bind its cells before holder 1 is read; without it the holder
        // can be missing.
        pass(100);
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.install_location_grid_item_location_name_btn).isSelected());
    }

    @Test
    public void invalidPlateIsRefused() {
        // The plate "12" fails validation. The error toast appears, and the info block stays
        // visible so the input can be corrected.
        View form = openBindScreen(null, FREE_DEVICE);
        click(form, R.id.change_bind_info_bind_new_item_tv);
        setText(form, R.id.change_bind_info_item_number_et, "12");
        click(form, R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_change_bind_info_number_is_error));
        assertEquals(View.VISIBLE, form.findViewById(R.id.change_bind_info_item_info_ll).getVisibility());
    }

    @Test
    public void existingCarIsPickedFromTheListAndBound() {
        View form = openBindScreen(null, FREE_DEVICE);
        // Binding an existing car opens the car list; the wait ensures at least one car has loaded
        // before filtering.
        click(form, R.id.change_bind_info_bind_own_item_tv);
        View carPage = waitForShown(activity, CarListFragment.class).getView();
        RecyclerView cars = (RecyclerView) carPage.findViewById(R.id.car_list_rv);
        waitUntil(() -> cars.getAdapter().getItemCount() >= 1);

        // Popup position 2 selects 沪. No listed car has that province, so the list empties.
        click(carPage, R.id.car_list_province_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap((RecyclerView) popup.getContentView().findViewById(R.id.select_list_popup_rv), 2);
        assertEquals("沪", text(carPage, R.id.car_list_province_tv));
        waitUntil(() -> cars.getAdapter().getItemCount() == 0);

        // The popup is reopened and position 0 is chosen to restore the first province. Searching
        // "D1" then narrows the list to exactly one car.
        click(carPage, R.id.car_list_province_tv);
        tap((RecyclerView) popup.getContentView().findViewById(R.id.select_list_popup_rv), 0);
        setText(carPage, R.id.car_list_search_et, "D1");
        waitUntil(() -> cars.getAdapter().getItemCount() == 1);
        // Tapping that car returns to the bind form, which then fills its name and number from the
        // chosen car.
        tap(cars, 0);

        waitForShown(activity, ChangeBindInfoFragment.class);
        waitUntil(() -> "备用车".equals(text(form, R.id.change_bind_info_item_name_et)));
        assertEquals("D13579", text(form, R.id.change_bind_info_item_number_et));
        click(form, R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_change_bind_info_bind_succeed));
    }

    @Test
    public void boundCarIsUnbound() {
        // Waiting for the car name ensures the bound car has loaded before remove is clicked. The
        // confirmation dialog's positive button performs the unbind.
        View form = openBindScreen("京B67890", "868120300000002");
        waitUntil(() -> "送货车".equals(text(form, R.id.change_bind_info_item_name_et)));
        click(form, R.id.change_item_info_remove_bind_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.str_change_bind_info_unbind_succeed));
        // After unbinding, the choice buttons come back and the info block is hidden.
        assertEquals(View.VISIBLE, form.findViewById(R.id.change_bind_info_none_bind_button_rl).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.change_bind_info_item_info_ll).getVisibility());
    }

    /** Waits for the dictionaries the home screen caches. */
    private View openWithDictionaries() {
        // Both preference keys must be non-empty and the brand field must show the car's brand
        // before the pickers have data to list.
        View form = openBindScreen("京B67890", "868120300000002");
        waitUntil(() -> !TextUtils.isEmpty(PreferenceHelper.getString(activity, PreferenceHelper.KEY_BRAND_LIST))
                && !TextUtils.isEmpty(PreferenceHelper.getString(activity, PreferenceHelper.KEY_COLOR_LIST)));
        waitUntil(() -> "五菱".equals(text(form, R.id.change_bind_info_item_brand_tv)));
        return form;
    }

    @Test
    public void brandIsChosenByItsLetter() {
        View form = openWithDictionaries();
        click(form, R.id.change_bind_info_item_brand_tv);
        View page = waitForShown(activity, DictionaryChoiceFragment.class).getView();
        FenceTest.layout(page, 480); // a short screen, where the list has to scroll

        View bar = page.findViewById(R.id.bar);
        // The index bar is treated as 26 equal letter slots. F is slot 5, and +0.5 aims at the
        // slot's middle; for example, a 260 px bar gives y = 260 × 5.5 / 26 = 55.
        float y = bar.getHeight() * (5 + 0.5f) / 26f; // F
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y);
        // The centre overlay shows the touched letter.
        assertEquals("F", text(page, R.id.tv_center));
        // A second layout pass places the list's children at the scrolled position, so child 0 is
        // the F header row.
        FenceTest.layout(page, 480);
        ListView brands = (ListView) page.findViewById(R.id.ex_list_view);
        int first = brands.getFirstVisiblePosition();
        assertEquals("F", ((TextView) ((android.view.ViewGroup) brands.getChildAt(0)).getChildAt(0)).getText().toString());
        // Position and id are both given as first, the adapter position of the visible top row.
        brands.performItemClick(brands.getChildAt(0), first, first);

        click(page, R.id.action_bar_right_btn);
        waitForShown(activity, ChangeBindInfoFragment.class);
        // the letter's hide, still pending when the page closed, does not outlive its views
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("丰田", text(form, R.id.change_bind_info_item_brand_tv));
    }

    @Test
    public void colourIsChosen() {
        View form = openWithDictionaries();
        click(form, R.id.change_bind_info_item_color_tv);
        View page = waitForShown(activity, DictionaryChoiceFragment.class).getView();
        RecyclerView colours = (RecyclerView) page.findViewById(R.id.dictionary_choice_recycler_view);
        // The colour list has 8 entries. Position 4 is tapped, and the list is laid out again so
        // that row's check mark reflects the new selection.
        waitUntil(() -> colours.getAdapter().getItemCount() == 8);
        tap(colours, 4);
        FenceTest.layout(colours);
        assertEquals(View.VISIBLE, colours.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.dictionary_list_item_is_select_iv).getVisibility());

        click(page, R.id.action_bar_right_btn);
        waitForShown(activity, ChangeBindInfoFragment.class);
        // Confirming returns to the bind form, which shows the chosen colour 红色.
        assertEquals("红色", text(form, R.id.change_bind_info_item_color_tv));
    }
}
