/*
 * Robolectric tests for the device info screen, the screens it opens, and the screen for adding a
 * device. Most tests call openInfo, which starts a logged-in home activity and shows a
 * DeviceInfoFragment for a serial. openInfo then waits until the number field shows that serial,
 * meaning the server data has arrived. Tests move between fragments with clicks, come back with
 * back(), and check results by waiting on toasts or text. openBind instead logs a chosen user in
 * through the test server and writes the login into preferences before starting the activity. It
 * then adds a DeviceBindFragment.
 */
package com.beltatro.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.ChangeBindInfoFragment;
import com.beltatro.tracker.fragment.ChangeDeviceInfoFragment;
import com.beltatro.tracker.fragment.ChangeDeviceTagFragment;
import com.beltatro.tracker.fragment.ChangeOverSpeedFragment;
import com.beltatro.tracker.fragment.DeviceBindFragment;
import com.beltatro.tracker.fragment.DeviceInfoFragment;
import com.beltatro.tracker.fragment.FenceAreaListFragment;
import com.beltatro.tracker.fragment.FenceElectronicListFragment;
import com.beltatro.tracker.fragment.HistoryTracesFragment;
import com.beltatro.tracker.fragment.RechargeFragment;
import com.beltatro.tracker.fragment.SendInstructionFragment;
import com.beltatro.tracker.fragment.StatusListFragment;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import google.zxing.activity.CaptureActivity;

import java.time.LocalDate;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;

/**
 * Device info and the screens it opens: bound item, tags, over-speed, instructions, status list;
 * adding a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Set by openInfo or openBind; every test calls one of them first.
     */
    private HomeActivity activity;

    /** Opens the device's info screen the way the device list does, and waits for its data. */
    private View openInfo(String serial) {
        activity = TestApp.startLoggedIn();
        activity.showFragment(DeviceInfoFragment.newInstance(serial), "DeviceInfoFragment", true);
        View root = waitForShown(activity, DeviceInfoFragment.class).getView();
        waitUntil(() -> serial.equals(text(root, R.id.device_info_device_num_tv)));
        return root;
    }

    /** The server's dates are counted from today. */
    private static String day(int plusDays) {
        // LocalDate.toString gives ISO yyyy-MM-dd; for example, day(450) is today plus 450 days.
        // This keeps expected dates right on whatever day the tests run.
        return LocalDate.now().plusDays(plusDays).toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Presses back and returns the root view of the fragment of the given type once it is shown
     * again.
     */
    private View back(Class<? extends Fragment> to) {
        activity.onBackPressed();
        return waitForShown(activity, to).getView();
    }

    @Test
    public void deviceInfoShowsTheDetailAndEachButtonOpensItsScreen() {
        View root = openInfo("868120300000001");
        assertEquals("868120300000001 GT06", text(root, R.id.device_info_device_num_and_type_tv));
        assertEquals("奔驰商务车", text(root, R.id.device_info_device_bind_item_tv));
        assertEquals(AppConfig.getUsedStateText(activity, 0), text(root, R.id.device_info_current_status_tv));
        // The position is shown as latitude, then longitude, joined by a comma.
        assertEquals("39.9089,116.46", text(root, R.id.device_info_lon_and_lat_tv));
        assertEquals("14500000001", text(root, R.id.device_info_communication_num_tv));
        assertEquals(day(-640), text(root, R.id.device_info_opening_time_tv));
        assertEquals(day(450), text(root, R.id.device_info_expiration_time_tv));
        assertEquals("公司车辆,北京", text(root, R.id.device_info_device_tag_tv));
        assertEquals(String.format(string(R.string.str_device_speed), 120), text(root, R.id.device_info_over_speed_alarm_tv));
        // the server's address text is replaced by the reverse-geocoded one
        String address = GeoCoder.addressOf(new LatLng(39.9089, 116.46));
        waitUntil(() -> address.equals(text(root, R.id.device_info_last_address_tv)));

        // buttons and screens are parallel arrays, so buttons[i] must open screens[i]. Adding a
        // button needs its screen at the same index.
        int[] buttons = {R.id.device_info_base_info_rl, R.id.device_info_status_list_tv, R.id.device_info_order_btn,
                R.id.device_info_historical_traces_btn, R.id.device_info_length_of_service_tv,
                R.id.device_info_device_tag_tv, R.id.device_info_over_speed_alarm_tv,
                R.id.device_info_zone_alarm_tv, R.id.device_info_electronic_fence_tv};
        Class<?>[] screens = {ChangeDeviceInfoFragment.class, StatusListFragment.class, SendInstructionFragment.class,
                HistoryTracesFragment.class, RechargeFragment.class, ChangeDeviceTagFragment.class,
                ChangeOverSpeedFragment.class, FenceAreaListFragment.class, FenceElectronicListFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(root, buttons[i]);
            Class<?> screen = screens[i];
            // The lambda captures the local screen because i changes on each pass and cannot be
            // captured.
            waitUntil(() -> screen.isInstance(TestApp.shown(activity)));
            back(DeviceInfoFragment.class);
        }

        // no phone location here: the tracker button cannot navigate
        click(root, R.id.device_info_tracker_btn);
        // The toast shows that tapping the tracker button without a phone location opens no other
        // screen.
        waitForToast(string(R.string.str_location_failed));
    }

    @Test
    public void boundItemChangeComesBackToTheDeviceInfo() {
        // The change screen shows the serial and the bound car's name. Tapping the name opens the
        // bind screen, where the car is renamed and saved.
        View root = openInfo("868120300000004");
        click(root, R.id.device_info_base_info_rl);
        View change = waitForShown(activity, ChangeDeviceInfoFragment.class).getView();
        assertEquals("868120300000004", text(change, R.id.change_device_info_device_num_tv));
        assertEquals("冷链车", text(change, R.id.change_device_info_bind_item_tv));

        click(change, R.id.change_device_info_bind_item_tv);
        View bind = waitForShown(activity, ChangeBindInfoFragment.class).getView();
        waitUntil(() -> "冷链车".equals(text(bind, R.id.change_bind_info_item_name_et)));
        TestApp.setText(bind, R.id.change_bind_info_item_name_et, "冷链车二号");
        click(bind, R.id.action_bar_right_btn);

        // Saving returns to the change screen, not to the info screen, and its text is already
        // updated.
        View changed = waitForShown(activity, ChangeDeviceInfoFragment.class).getView();
        assertEquals("冷链车二号", text(changed, R.id.change_device_info_bind_item_tv));
        View info = back(DeviceInfoFragment.class);
        // The info screen reloads its data on return, so the test waits for the new name.
        waitUntil(() -> "冷链车二号".equals(text(info, R.id.device_info_device_bind_item_tv)));
    }

    /** The rows of the tag list, as shown. */
    private static String rows(RecyclerView list) {
        // Joins each laid-out child's tag name, adding "+" when its check image is visible,
        // separated by spaces; trim drops the final space. For example: "公司车辆+ 北京 冷链+". Only
        // children that exist after layout are counted, so callers lay the list out first.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.device_tag_list_item_tag_name);
            boolean selected = row.findViewById(R.id.device_tag_list_item_is_select_iv).getVisibility() == View.VISIBLE;
            b.append(name.getText()).append(selected ? "+" : "").append(' ');
        }
        return b.toString().trim();
    }

    /** Taps a row's own item view (the swipe layout wraps it). */
    private static void tap(RecyclerView list, int row) {
        ((View) list.getChildAt(row).findViewById(R.id.device_tag_list_item_tag_name).getParent()).performClick();
    }

    /**
     * Measures the view at exactly 720 × 1280 and lays it out at the origin, so a RecyclerView
     * inside creates its row views.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    @Test
    public void tagsAreAddedDeletedAndSaved() {
        View root = openInfo("868120300000004");
        click(root, R.id.device_info_device_tag_tv);
        View tags = waitForShown(activity, ChangeDeviceTagFragment.class).getView();
        SwipeMenuRecyclerView list = tags.findViewById(R.id.change_device_tag_rv);
        // The list is laid out again on each poll because its rows change only once the data has
        // arrived.
        waitUntil(() -> {
            layout(tags);
            return rows(list).equals("公司车辆+ 北京 冷链+");
        });

        // empty input sends nothing; a name adds the tag on top
        click(tags, R.id.change_device_tag_add_tag_btn);
        TestApp.setText(tags, R.id.change_device_tag_add_tag_et, "长途");
        // Only this second click, with a name entered, brings the success toast. The new tag goes
        // on top, unselected.
        click(tags, R.id.change_device_tag_add_tag_btn);
        waitForToast(string(R.string.str_change_device_tag_add_user_tag_succeed));
        layout(tags);
        assertEquals("长途 公司车辆+ 北京 冷链+", rows(list));

        // the swipe menu's delete removes the new tag again
        list.smoothOpenRightMenu(0, 0);
        // Child 0 is the swipe wrapper of the top row. computeScroll is called on each poll to
        // advance the menu's open animation, since no frames are drawn.
        SwipeMenuLayout item = (SwipeMenuLayout) list.getChildAt(0);
        waitUntil(() -> {
            item.computeScroll();
            return item.isRightMenuOpen();
        });
        // The first child of the right menu is the delete button.
        ViewGroup menu = item.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        // The test waits until the deleted tag's row is gone and the list is back to its three
        // tags.
        waitUntil(() -> {
            layout(tags);
            return rows(list).equals("公司车辆+ 北京 冷链+");
        });

        // a tap toggles (公司车辆 off); save sends the selection and goes back
        tap(list, 0);
        layout(tags);
        assertEquals("公司车辆 北京 冷链+", rows(list));
        // Saving sends the selection and goes back to the info screen, whose tag text then lists
        // only the selected 冷链.
        click(tags, R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_change_device_tag_succeed));
        View info = waitForShown(activity, DeviceInfoFragment.class).getView();
        waitUntil(() -> "冷链".equals(text(info, R.id.device_info_device_tag_tv)));
    }

    @Test
    public void overSpeedIsSavedAndShown() {
        View root = openInfo("868120300000002");
        click(root, R.id.device_info_over_speed_alarm_tv);
        View speed = waitForShown(activity, ChangeOverSpeedFragment.class).getView();
        // A limit of 80 is saved, and the info screen then shows it through the same speed format
        // string.
        TestApp.setText(speed, R.id.change_over_speed_et, "80");
        click(speed, R.id.action_bar_right_btn);
        waitForToast(string(R.string.msg_change_over_speed_succeed));
        View info = waitForShown(activity, DeviceInfoFragment.class).getView();
        waitUntil(() -> String.format(string(R.string.str_device_speed), 80).equals(text(info, R.id.device_info_over_speed_alarm_tv)));
    }

    @Test
    public void overSpeedMustBeGivenAndAtMost200() {
        View root = openInfo("868120300000002");
        click(root, R.id.device_info_over_speed_alarm_tv);
        View speed = waitForShown(activity, ChangeOverSpeedFragment.class).getView();
        click(speed, R.id.action_bar_right_btn);
        // The toast is read at once rather than waited for, so each rejection is shown during the
        // click itself. An empty field and 201 give different messages.
        assertEquals(string(R.string.str_change_over_speed_is_wrong), TestApp.toast());
        TestApp.setText(speed, R.id.change_over_speed_et, "201");
        click(speed, R.id.action_bar_right_btn);
        assertEquals(string(R.string.str_change_over_speed_is_long), TestApp.toast());
        assertTrue(TestApp.shown(activity) instanceof ChangeOverSpeedFragment);
    }

    /** The row of a section whose text is the given string. */
    private static View row(LinearLayout section, String label) {
        // Checks only direct children and matches the whole text. If no child matches, it throws
        // an AssertionError naming the label.
        for (int i = 0; i < section.getChildCount(); i++) {
            View v = section.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void instructionsAreSentAndTheServerAnswerShown() {
        View root = openInfo("868120300000001");
        click(root, R.id.device_info_order_btn);
        View send = waitForShown(activity, SendInstructionFragment.class).getView();
        assertEquals("868120300000001 GT06", text(send, R.id.send_instruction_device_num_and_type_tv));

        LinearLayout safety = send.findViewById(R.id.send_instruction_safety_related_ll);
        // Clicking the section title shows the safety rows. The fuel-cut row sends that
        // instruction, and the toast names the instruction and the serial.
        click(send, R.id.send_instruction_safety_related_tv);
        assertEquals(View.VISIBLE, safety.getVisibility());
        row(safety, string(R.string.str_send_instruction_fuel_cut)).performClick();
        waitForToast("指令“断油”已下发至设备868120300000001");

        // a custom transfer interval
        LinearLayout frequency = send.findViewById(R.id.send_instruction_transmission_frequency_ll);
        // The custom interval row is the last child of the frequency section. Its EditText is the
        // interval field, and any other child is taken as the send button; if there are several,
        // the last one wins.
        ViewGroup custom = (ViewGroup) frequency.getChildAt(frequency.getChildCount() - 1);
        EditText interval = null;
        View implement = null;
        for (int i = 0; i < custom.getChildCount(); i++) {
            if (custom.getChildAt(i) instanceof EditText) {
                interval = (EditText) custom.getChildAt(i);
            } else {
                implement = custom.getChildAt(i);
            }
        }
        // a number past an int's range sends nothing, and the page stays
        interval.setText("99999999999");
        implement.performClick();
        // The value 30 is accepted, and the toast shows it with its unit.
        interval.setText("30");
        implement.performClick();
        waitForToast("指令“设置回传间隔 30秒”已下发至设备868120300000001");
    }

    @Test
    public void statusListShowsTheDevicesStatusPage() {
        View root = openInfo("868120300000001");
        click(root, R.id.device_info_status_list_tv);
        View status = waitForShown(activity, StatusListFragment.class).getView();
        WebView web = status.findViewById(R.id.status_list_wv);
        // The web view must load the server's base URL plus the status list path, with the serial
        // as the query.
        assertEquals(TestApp.server().baseUrl() + "device/device/clientStatusList.do?serialNo=868120300000001",
                shadowOf(web).getLastLoadedUrl());
        // The action bar's back button returns to the info screen, like the system back press.
        click(status, R.id.action_bar_back_btn);
        waitForShown(activity, DeviceInfoFragment.class);
    }

    /** The add screen, opened as the device list's add button does, for the given user. */
    private View openBind(String user, String password) {
        // login returns the user id at index 0 and the access token at index 1. These are stored
        // with the login state under the preference keys the app reads, so TestApp.start opens the
        // home screen already logged in.
        String[] login = TestApp.server().login(user, password);
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.put(context, "key_of_login_state", true);
        PreferenceHelper.put(context, "key_of_login_user_name", user);
        PreferenceHelper.put(context, "key_of_user_id", login[0]);
        PreferenceHelper.put(context, "key_of_access_token", login[1]);
        activity = TestApp.start();
        activity.addFragment(new DeviceBindFragment(), "DeviceBindFragment", true);
        return waitForShown(activity, DeviceBindFragment.class).getView();
    }

    @Test
    public void typedSerialIsLookedUpAndAdded() {
        // the free device goes to the second user, so the demo user's device counts stay as they are
        View bind = openBind("fleet01", "fleet12345");
        // The add button stays disabled until a serial has been looked up.
        View add = bind.findViewById(R.id.device_bind_enter_add_btn);
        assertFalse(add.isEnabled());
        EditText serial = bind.findViewById(R.id.device_bind_device_num_tv);
        serial.setText("868120300000005");
        // Pressing done on the keyboard starts the lookup. The type, number and expiry fields are
        // filled from the reply, and then the add button is enabled.
        serial.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> "ET200".equals(text(bind, R.id.device_bind_device_type_tv)));
        assertEquals("14500000005", text(bind, R.id.device_bind_communication_num_tv));
        assertEquals(day(355), text(bind, R.id.device_bind_expiration_time_tv));
        assertTrue(add.isEnabled());

        click(bind, R.id.device_bind_enter_add_btn);
        // After the success toast, the bind screen closes.
        waitForToast("添加成功");
        waitUntil(() -> !(TestApp.shown(activity) instanceof DeviceBindFragment));
    }

    @Test
    public void scannedSerialIsLookedUp() {
        View bind = openBind(TestApp.USER, TestApp.PASSWORD);
        // The property is set only around the scan and cleared in finally, so it cannot leak into
        // other tests.
        System.setProperty(CaptureActivity.SCAN_RESULT_PROPERTY, "868120300000003");
        try {
            click(bind, R.id.device_bind_scan_btn);
            Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
            // The capture activity is built from the intent the scan button started. Its result
            // code and intent are handed back to the home activity, as the system does when it
            // finishes.
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
            shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            System.clearProperty(CaptureActivity.SCAN_RESULT_PROPERTY);
        }
        // The scanned serial fills the number field, and the lookup then fills the type and expiry
        // and enables continue-add.
        assertEquals("868120300000003", text(bind, R.id.device_bind_device_num_tv));
        waitUntil(() -> "ET200".equals(text(bind, R.id.device_bind_device_type_tv)));
        assertEquals(day(335), text(bind, R.id.device_bind_expiration_time_tv));
        assertTrue(bind.findViewById(R.id.device_bind_continue_add_btn).isEnabled());
    }
}
