/*
 * Robolectric UI tests for a device's area fences and circle fences: each test opens a fence list
 * fragment for one fixed serial, adds, edits or deletes a fence through the detail, region and
 * draw screens, and checks the list rows and toasts that result. Date pickers run in GMT+8, with
 * the app's static date formatter moved to the same zone, so picked days show as expected. Screens
 * pushed over the home screen get no height from their container, so the layout helpers climb to
 * the pushed screen and lay it out at phone size before rows are looked up by adapter position.
 * The radius change made on the draw page is also read back straight from the test server over
 * HTTP, apart from the app's UI.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.setText;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.ChangeBindInfoFragment;
import com.beltatro.tracker.fragment.CityListFragment;
import com.beltatro.tracker.fragment.FenceAreaListFragment;
import com.beltatro.tracker.fragment.FenceDetailFragment;
import com.beltatro.tracker.fragment.FenceElectronicDrawFragment;
import com.beltatro.tracker.fragment.FenceElectronicListFragment;
import com.beltatro.tracker.fragment.ProvinceListFragment;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.TimeZone;

/**
 * Area fences (J25) and circle fences (J26) of the demo user's first device.
 */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {

    /**
     * The serial of the demo user's first device, passed to both list fragments and sent in the
     * direct server query.
     */
    private static final String SERIAL = "868120300000001";

    private HomeActivity activity;

    /** The app's users live in GMT+8; its date pickers and their date format work in that zone. */
    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // The formatter is static and keeps its own zone, so moving the default alone would not
        // reach one built under an earlier default.
        ChangeBindInfoFragment.DATE_FORMAT_DATE.setTimeZone(TimeZone.getDefault());
    }

    /** The radius the stand-in server holds for the demo user's circle fence of that name. */
    private static int serverRadius(String name) {
        try {
            // Queries the server directly, so the check does not depend on the list having
            // refreshed; pageSize=100 is meant to bring every fence back in one page.
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().baseUrl()
                    + "rail/rail/clientListCircleRail.do?user=demo&pageSize=100&pageNum=1&serialNo=" + SERIAL).openConnection();
            // The \A delimiter makes next() return the whole body as one token.
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonArray list = JsonParser.parseString(sc.next()).getAsJsonObject()
                        .getAsJsonObject("result").getAsJsonArray("list");
                // Walks result.list and returns the radius of the first fence with that name.
                for (JsonElement e : list) {
                    if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                        return e.getAsJsonObject().get("radius").getAsInt();
                    }
                }
                // With no match it returns -1, which makes a polling comparison false instead of
                // throwing.
                return -1;
            }
        } catch (Exception e) {
            // Any network or parse error fails the test with the error as its cause.
            throw new AssertionError(e);
        }
    }

    private static void pass(long millis) {
        // Moves the main looper's clock forward by millis in one step, running every task due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** Waits until the list holds count rows and they are laid out. */
    private static void waitForRows(RecyclerView rv, int count) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // After the count matches, 100 ms more lets the work the adapter change posted run before
        // rows are read.
        pass(100);
    }

    /**
     * Lays out the screen holding the view at phone size: the activity's container leaves pushed
     * screens no height while the home screen stays shown under them.
     */
    static void layout(View view) {
        // Same as layout(view, 1280).
        layout(view, 1280);
    }

    static void layout(View view, int height) {
        View screen = view;
        // Climbs until the next parent is the home fragment container or is not a View at all, so
        // screen ends up as the pushed screen's root view.
        while (screen.getParent() instanceof View && ((View) screen.getParent()).getId() != R.id.home_fragment_container) {
            screen = (View) screen.getParent();
        }
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, height);
    }

    private static View row(RecyclerView rv, int position) {
        layout(rv);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is laid out first; a position below the screen would fail here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose text view id shows the text. */
    private static View rowWith(RecyclerView rv, int id, String text) {
        // Returns the first row whose view shows exactly the text; each row() call lays the screen
        // out again, so the second call finds the same holder.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(rv, i), id))) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the date row's picker and picks the day. */
    private static void pickDate(View root, int rowId, int year, int month, int day) {
        click(root, rowId);
        // The click has just shown the picker, so the latest dialog is that picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based: (2030, 0, 1) is 1 January 2030, and (2030, 11, 31) is 31
        // December.
        dialog.updateDate(year, month, day);
        // The positive button hands the date to the form's listener, and idle then lets the form
        // update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    private FenceAreaListFragment openAreaList() {
        activity = TestApp.startLoggedIn();
        // The list is opened directly for the serial, not through the home screen.
        activity.showFragment(FenceAreaListFragment.newInstance(SERIAL), "FenceAreaListFragment", true);
        return waitForShown(activity, FenceAreaListFragment.class);
    }

    private FenceElectronicListFragment openCircleList() {
        activity = TestApp.startLoggedIn();
        activity.showFragment(FenceElectronicListFragment.newInstance(SERIAL), "FenceElectronicListFragment", true);
        return waitForShown(activity, FenceElectronicListFragment.class);
    }

    @Test
    public void areaFenceAddedWithRegionIsListedAndDeleted() {
        FenceAreaListFragment listPage = openAreaList();
        RecyclerView rv = list(listPage.getView(), R.id.swipe_target);
        // The demo device starts with one area fence.
        waitForRows(rv, 1);

        click(listPage.getView(), R.id.action_bar_right_btn);
        FenceDetailFragment detail = waitForShown(activity, FenceDetailFragment.class);
        View form = detail.getView();
        setText(form, R.id.fence_detail_name_et, "东城巡检");
        pickDate(form, R.id.fence_detail_start_time_ll, 2030, 0, 1);
        pickDate(form, R.id.fence_detail_end_time_ll, 2030, 11, 31);

        click(form, R.id.fence_detail_area_ll);
        ProvinceListFragment provinces = waitForShown(activity, ProvinceListFragment.class);
        RecyclerView provinceRv = list(provinces.getView(), R.id.province_list_rv);
        // Provinces are picked by name, not position, since row order comes from the server.
        waitForRows(provinceRv, 4);
        rowWith(provinceRv, R.id.dictionary_list_item_name_tv, "北京市").performClick();
        TestApp.idle();
        CityListFragment cities = waitForShown(activity, CityListFragment.class);
        RecyclerView cityRv = list(cities.getView(), R.id.city_list_rv);
        waitForRows(cityRv, 4);
        rowWith(cityRv, R.id.dictionary_list_item_name_tv, "东城区").performClick();
        TestApp.idle();
        // Choosing a city returns to the same detail instance, so the name and dates typed earlier
        // are kept.
        assertSame(detail, waitForShown(activity, FenceDetailFragment.class));
        assertEquals("东城区", text(form, R.id.fence_detail_area_tv));

        click(form, R.id.fence_detail_save_btn);
        waitForToast("添加成功");
        waitForShown(activity, FenceAreaListFragment.class);
        waitForRows(rv, 2);
        View added = rowWith(rv, R.id.fence_area_list_item_fence_name_tv, "东城巡检");
        assertEquals("东城区", text(added, R.id.fence_area_list_item_range_tv));
        // The days picked above, shown as year/month/day and joined with a dash.
        assertEquals("2030/01/01-2030/12/31", text(added, R.id.fence_area_list_item_validity_tv));

        added.findViewById(R.id.fence_area_list_item_delete_btn).performClick();
        // After the delete is confirmed, only the original fence is left.
        confirmDialog();
        waitForRows(rv, 1);
        assertEquals("朝阳区限行", text(row(rv, 0), R.id.fence_area_list_item_fence_name_tv));
    }

    @Test
    public void areaFenceChecksDatesThenRegion() {
        FenceAreaListFragment listPage = openAreaList();
        click(listPage.getView(), R.id.action_bar_right_btn);
        View form = waitForShown(activity, FenceDetailFragment.class).getView();
        setText(form, R.id.fence_detail_name_et, "检查");
        pickDate(form, R.id.fence_detail_start_time_ll, 2030, 5, 2);
        // Month 5 is June: the end day (1 June) comes before the start day (2 June), so saving
        // fails the date check.
        pickDate(form, R.id.fence_detail_end_time_ll, 2030, 5, 1);

        click(form, R.id.fence_detail_save_btn);
        waitForToast(string(R.string.str_fence_time_is_error));

        // With both dates on 2 June the same day is accepted, and the next check, the empty
        // region, now fails; dates are checked before the region.
        pickDate(form, R.id.fence_detail_end_time_ll, 2030, 5, 2);
        click(form, R.id.fence_detail_save_btn);
        waitForToast(string(R.string.str_fence_region_is_empty));
    }

    @Test
    public void circleFenceAddedRadiusChangedOnDrawPageAndDeleted() {
        FenceElectronicListFragment listPage = openCircleList();
        RecyclerView rv = list(listPage.getView(), R.id.swipe_target);
        waitForRows(rv, 1);

        click(listPage.getView(), R.id.action_bar_right_btn);
        FenceDetailFragment detail = waitForShown(activity, FenceDetailFragment.class);
        View form = detail.getView();
        // A new circle fence starts at 0.5KM before the draw page is opened.
        assertEquals("0.5KM", text(form, R.id.fence_detail_radius_tv));
        setText(form, R.id.fence_detail_name_et, "仓库");
        pickDate(form, R.id.fence_detail_start_time_ll, 2030, 0, 1);
        pickDate(form, R.id.fence_detail_end_time_ll, 2030, 0, 31);

        // The draw page hands the new radius back to the form.
        click(form, R.id.fence_detail_radius_ll);
        View draw = waitForShown(activity, FenceElectronicDrawFragment.class).getView();
        click(draw, R.id.fence_electronic_draw_enlarge_iv);
        click(draw, R.id.fence_electronic_draw_enlarge_iv);
        // The draw page shows metres, and the form below shows kilometres: 2400 becomes 2.4KM.
        assertEquals("2400", text(draw, R.id.fence_electronic_draw_current_tv));
        click(draw, R.id.action_bar_right_btn);
        // Confirming on the draw page returns to the same form instance rather than a new one.
        assertSame(detail, waitForShown(activity, FenceDetailFragment.class));
        assertEquals("2.4KM", text(form, R.id.fence_detail_radius_tv));

        click(form, R.id.fence_detail_save_btn);
        waitForShown(activity, FenceElectronicListFragment.class);
        waitForRows(rv, 2);
        View added = rowWith(rv, R.id.fence_electronic_list_item_fence_name_tv, "仓库");
        assertEquals("2.4KM", text(added, R.id.fence_electronic_list_item_size_tv));

        // From the list, the draw page saves the change itself.
        added.findViewById(R.id.fence_electronic_list_item_setting_btn).performClick();
        TestApp.idle();
        draw = waitForShown(activity, FenceElectronicDrawFragment.class).getView();
        assertEquals("2400", text(draw, R.id.fence_electronic_draw_current_tv));
        // The custom field takes priority over the enlarge and narrow steps; 3000 metres later
        // shows as 3KM, with no trailing .0.
        setText(draw, R.id.fence_electronic_draw_customer_et, "3000");
        click(draw, R.id.action_bar_right_btn);
        waitForShown(activity, FenceElectronicListFragment.class);
        // The server is checked directly, because the list shows the old size until it reloads.
        waitUntil(() -> serverRadius("仓库") == 3000);
        SwipeToLoadLayout pull = (SwipeToLoadLayout) listPage.getView().findViewById(R.id.fence_electronic_list_st);
        // An earlier refresh is waited out first, so the pull below starts its own load instead of
        // overlapping one in flight.
        waitUntil(() -> !pull.isRefreshing());
        pull.setRefreshing(true);
        // The row is found again on every check, because a reload rebinds the rows.
        waitUntil(() -> "3KM".equals(text(rowWith(rv, R.id.fence_electronic_list_item_fence_name_tv, "仓库"),
                R.id.fence_electronic_list_item_size_tv)));

        rowWith(rv, R.id.fence_electronic_list_item_fence_name_tv, "仓库")
                .findViewById(R.id.fence_electronic_list_item_delete_btn).performClick();
        confirmDialog();
        waitForRows(rv, 1);
        // Deleting the new fence leaves only the fence the device started with.
        assertEquals("公司园区", text(row(rv, 0), R.id.fence_electronic_list_item_fence_name_tv));
    }

    @Test
    public void customRadiusOutsideItsRangeKeepsTheDrawPage() {
        FenceElectronicListFragment listPage = openCircleList();
        RecyclerView rv = list(listPage.getView(), R.id.swipe_target);
        // Waits for any rows, not an exact count, because the fence is then picked by name.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rowWith(rv, R.id.fence_electronic_list_item_fence_name_tv, "公司园区")
                .findViewById(R.id.fence_electronic_list_item_setting_btn).performClick();
        TestApp.idle();
        FenceElectronicDrawFragment drawPage = waitForShown(activity, FenceElectronicDrawFragment.class);

        // 499 is outside the custom radius range, so a toast is shown and the draw page stays on
        // top, as TestApp.shown confirms.
        setText(drawPage.getView(), R.id.fence_electronic_draw_customer_et, "499");
        click(drawPage.getView(), R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_fence_electronic_draw_customer_radius_error));
        assertSame(drawPage, TestApp.shown(activity));

        // a number past an int's range gets the same answer, not a crash
        setText(drawPage.getView(), R.id.fence_electronic_draw_customer_et, "99999999999");
        click(drawPage.getView(), R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_fence_electronic_draw_customer_radius_error));
        assertSame(drawPage, TestApp.shown(activity));
    }

    /** AMap (map type 2): its map cannot draw here; the page is checked as far as it runs. */
    @Test
    public void drawPageOnAMapMovesTheRadius() {
        // The preference is written before the list opens, so the draw page reads it when it is
        // built.
        PreferenceHelper.put(org.robolectric.RuntimeEnvironment.getApplication(), PreferenceHelper.KEY_MAP_TYPE, 2);
        FenceElectronicListFragment listPage = openCircleList();
        RecyclerView rv = list(listPage.getView(), R.id.swipe_target);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rowWith(rv, R.id.fence_electronic_list_item_fence_name_tv, "公司园区")
                .findViewById(R.id.fence_electronic_list_item_setting_btn).performClick();
        TestApp.idle();
        View draw = waitForShown(activity, FenceElectronicDrawFragment.class).getView();
        // The fence starts at 1000, and one narrow step takes it to 500.
        assertEquals("1000", text(draw, R.id.fence_electronic_draw_current_tv));
        click(draw, R.id.fence_electronic_draw_narrow_iv);
        assertEquals("500", text(draw, R.id.fence_electronic_draw_current_tv));
    }
}
