/*
 * Robolectric UI tests for the device screens: each test starts a logged-in HomeActivity through
 * TestApp.startLoggedIn, opens a device screen, drives it with clicks, synthesised taps and
 * popups, and then waits until the screen's RecyclerView (id swipe_target) reaches an expected row
 * count. Rows, counts and tag lists arrive from the test server after the screen is shown, so
 * every check that depends on them goes through waitUntil rather than being asserted straight
 * away. Views in popups and pushed screens are measured and laid out at 720x1280 before any row is
 * read with getChildAt, because a RecyclerView has no child views until it is laid out.
 */
package com.beltatro.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.activity.adapter.HomePagerAdapter;
import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.fragment.ActivationFragment;
import com.beltatro.tracker.fragment.DeviceListFragment;
import com.beltatro.tracker.fragment.DeviceSearchFragment;
import com.beltatro.tracker.fragment.MyDevicesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitUntil;

/**
 * J14 device list, J15 my devices, J16 device search, J23 activation.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * Set by openDeviceList or openMyDevices at the start of each test, and read later for its
     * loaded lists and its started intents, so it is null until one of those helpers has run.
     */
    private HomeActivity activity;

    static void layout(View view) {
        // EXACTLY specs force a 720x1280 size whatever the view asks for, so a detached popup or
        // screen still gets real bounds and its RecyclerView binds visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** A finger tap on a row, as GestureItemTouchListener sees it. */
    static void tap(RecyclerView list, int position) {
        // getChildAt counts visible children, not adapter positions, so position only matches an
        // item while the list is laid out from the top without scrolling.
        View row = list.getChildAt(position);
        // Row left and top are relative to the list, so this is the row's centre in the
        // coordinates the list's touch dispatch expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share the down time t, and the UP comes 50 ms later, so the pair reads as a
        // short tap and not a long press.
        long t = SystemClock.uptimeMillis();
        // Dispatching through the list rather than calling performClick on the row lets touch
        // listeners attached to the RecyclerView see the gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle();
    }

    static PopupWindow latestPopup() {
        // Robolectric's application shadow remembers the most recently shown PopupWindow, so call
        // this right after the click that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(View root) {
        // Counts adapter items rather than laid-out children, so it works before layout; the
        // adapter must already be attached, since the waitUntil lambdas call this repeatedly.
        return ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    /** The device list, opened from the tracking tab's list button, with its first page. */
    private View openDeviceList() {
        activity = TestApp.startLoggedIn();
        View home = HomeTest.openHome(activity);
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        // Page 0 of the home pager is the tracking tab; its action bar right button opens the
        // device list.
        click(((HomePagerAdapter) pager.getAdapter()).getFragment(0).getView(), R.id.action_bar_right_btn);
        View list = waitForShown(activity, DeviceListFragment.class).getView();
        // The first page holds four devices, so callers always begin with the list filled.
        waitUntil(() -> rows(list) == 4);
        return list;
    }

    @Test
    public void deviceListFiltersByTagAndTravelAndAppendsTheNextPage() {
        View list = openDeviceList();
        // the alarm types and the user's tags land in their own lists
        waitUntil(() -> activity.alarmTypes != null && activity.tags != null);
        assertTrue(activity.alarmTypes.get(0) instanceof AlarmTypeInfo);
        assertEquals("公司车辆", activity.tags.get(0).getName());

        // tag popup: pick 北京 (devices 1 and 2), confirm
        click(list, R.id.device_list_tag_rl);
        // Popup content is not part of a measured window here, so it is laid out before its rows
        // are read.
        View popup = latestPopup().getContentView();
        layout(popup);
        RecyclerView tags = popup.findViewById(R.id.select_list_popup_rv);
        assertEquals("北京", text(tags.getChildAt(1), R.id.select_list_popup_item_image_text));
        // Index 1 is the second row; the tap selects it, and the filter is only applied once
        // tv_commit is clicked.
        tap(tags, 1);
        click(popup, R.id.tv_commit);
        waitUntil(() -> rows(list) == 2);

        // travel on top of it leaves the moving one
        click(list, R.id.device_list_travel_rl);
        waitUntil(() -> rows(list) == 1);
        click(list, R.id.device_list_travel_rl);
        waitUntil(() -> rows(list) == 2);

        // pulling up asks for page 2, which adds nothing new here (no row repeated)
        SwipeToLoadLayout swipe = list.findViewById(R.id.device_list_st);
        // Setting loading-more by hand triggers the same load a pull-up would; the wait ends when
        // the fragment clears the flag after its page 2 response.
        swipe.setLoadingMore(true);
        waitUntil(() -> !swipe.isLoadingMore());
        assertEquals(2, rows(list));

        // a filter change after it lists the filter's first page alone: the parked one of the two
        click(list, R.id.device_list_park_rl);
        waitUntil(() -> rows(list) == 1);
    }

    @Test
    public void searchFindsATagWhosePickFiltersTheListAndIsKeptInHistory() {
        View list = openDeviceList();
        click(list, R.id.action_bar_search_rl);
        View search = waitForShown(activity, DeviceSearchFragment.class).getView();
        EditText field = search.findViewById(R.id.action_bar_search_et);
        // empty text searches nothing
        click(search, R.id.action_bar_right_btn);
        assertEquals(View.VISIBLE, search.findViewById(R.id.device_search_history_tv).getVisibility());

        field.setText("北京");
        click(search, R.id.action_bar_right_btn);
        waitUntil(() -> rows(search) == 1);
        layout(search);
        RecyclerView results = search.findViewById(R.id.swipe_target);
        // The type column shows the tag label, so the single hit is a tag and not a device.
        assertEquals(string(R.string.str_field_type_tag), text(results.getChildAt(0), R.id.device_search_list_item_type_tv));
        results.getChildAt(0).performClick();

        View back = waitForShown(activity, DeviceListFragment.class).getView();
        // Picking the tag returns to the device list filtered by it, giving the same two rows as
        // the tag popup.
        waitUntil(() -> rows(back) == 2);

        // the pick is in the history next time
        click(back, R.id.action_bar_search_rl);
        View again = waitForShown(activity, DeviceSearchFragment.class).getView();
        // Reopened without typing, the search page lists its history, which now holds one entry.
        assertEquals(1, rows(again));
        layout(again);
        assertEquals("北京", text(((RecyclerView) again.findViewById(R.id.swipe_target)).getChildAt(0),
                R.id.device_search_list_item_name_tv));
    }

    /** My devices, as the statistics total opens it, with its first page and counts. */
    private View openMyDevices() {
        activity = TestApp.startLoggedIn();
        HomeTest.openHome(activity);
        activity.showFragment(MyDevicesFragment.newInstance(), "MyDevicesFragment", true);
        View root = waitForShown(activity, MyDevicesFragment.class).getView();
        TabLayout tabs = root.findViewById(R.id.my_devices_tab);
        // Tab labels carry counts that arrive apart from the first page, so both are awaited; the
        // four state tabs then read 2, 1, 1 and 0.
        waitUntil(() -> "全部(4)".equals(String.valueOf(tabs.getTabAt(0).getText())) && rows(root) == 4);
        return root;
    }

    @Test
    public void myDevicesCountsTabsAndMarksADeviceBrokenAndRepaired() {
        View root = openMyDevices();
        TabLayout tabs = root.findViewById(R.id.my_devices_tab);
        assertEquals("已用(2)", tabs.getTabAt(1).getText());
        assertEquals("未激活(1)", tabs.getTabAt(2).getText());
        assertEquals("待充值(1)", tabs.getTabAt(3).getText());
        assertEquals("故障(0)", tabs.getTabAt(4).getText());

        // row → device menu → mark broken (the last entry)
        layout(root);
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // A click on row 1 opens the device menu as a popup.
        list.getChildAt(1).performClick();
        View menu = latestPopup().getContentView();
        layout(menu);
        RecyclerView entries = menu.findViewById(R.id.select_list_popup_rv);
        assertEquals(8, entries.getChildCount());
        assertEquals(string(R.string.str_my_devices_setting_bug),
                text(entries.getChildAt(7), R.id.layout_device_manager_popup_item_text));
        // Entry 7 is the last of the eight; it is tapped through the list's touch path, as the tag
        // rows are.
        tap(entries, 7);
        // The broken count going from 0 to 1 shows the mark reached the server and the counts were
        // reloaded.
        waitUntil(() -> "故障(1)".equals(String.valueOf(tabs.getTabAt(4).getText())));

        // the broken tab lists it; repair done (confirmed) puts it back
        tabs.getTabAt(4).select();
        waitUntil(() -> rows(root) == 1);
        layout(root);
        list.getChildAt(0).findViewById(R.id.my_devices_list_item_repair_finish_btn).performClick();
        // The repair button asks for confirmation first; only the positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "故障(0)".equals(String.valueOf(tabs.getTabAt(4).getText())) && rows(root) == 0);

        // batch recharge: selection mode on the pending tab counts the picks
        tabs.getTabAt(3).select();
        waitUntil(() -> rows(root) == 1);
        // Turns on selection mode, so the row click below picks the device instead of opening its
        // menu.
        click(root, R.id.my_devices_batch_recharge_rl);
        layout(root);
        list.getChildAt(0).performClick();
        // The label must match the resource format filled with the arguments 1 and 10.
        assertEquals(String.format(string(R.string.str_my_devices_chose_batch_recharge), 1, 10),
                text(root, R.id.my_devices_batch_recharge_tv));
    }

    @Test
    public void notActivatedTabOpensTheActivationPageAndDialsThePhone() {
        View root = openMyDevices();
        ((TabLayout) root.findViewById(R.id.my_devices_tab)).getTabAt(2).select();
        TestApp.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_devices_not_activate_ll).getVisibility());

        click(root, R.id.my_devices_phone_btn);
        // Robolectric records started activities instead of launching them; this takes the first
        // recorded intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme is checked, not the number.
        assertTrue(dial.getData().toString().startsWith("tel:"));

        click(root, R.id.my_devices_view_activate_btn);
        View page = waitForShown(activity, ActivationFragment.class).getView();
        // The WebView shadow records the last URL passed to it without loading any page.
        String url = shadowOf((WebView) page.findViewById(R.id.activation_wv)).getLastLoadedUrl();
        // The URL is passed as the failure message, and it must point at the test server's base.
        assertTrue(url, url.startsWith(TestApp.server().baseUrl()) && url.contains("external/activation.do"));
        click(page, R.id.action_bar_back_btn);
        waitForShown(activity, MyDevicesFragment.class);
    }
}
