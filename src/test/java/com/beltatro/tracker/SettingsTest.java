/*
 * UI tests for the settings, about, feedback and recharge screens, run under Robolectric against
 * the local stub server that TestApp starts once per JVM. Most tests start HomeActivity with a
 * saved login, open a screen from the Me tab through openFromMe, then drive it with clicks, typed
 * text and Back presses. They check the resulting toast, the topmost visible fragment, saved
 * preferences or the stub server's state. Every wait runs the paused main looper for up to 10 s,
 * because server replies arrive on other threads.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.SelfTest.http;
import static com.beltatro.tracker.SelfTest.openMe;
import static com.beltatro.tracker.SelfTest.pickPhoto;
import static com.beltatro.tracker.SelfTest.profile;
import static com.beltatro.tracker.SelfTest.text;
import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.setText;
import static com.beltatro.tracker.TestApp.shown;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.toast;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.AboutFragment;
import com.beltatro.tracker.fragment.AboutVersionFragment;
import com.beltatro.tracker.fragment.AccountSecurityFragment;
import com.beltatro.tracker.fragment.AdviceFragment;
import com.beltatro.tracker.fragment.BindPhoneOrEmailFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.MapSettingFragment;
import com.beltatro.tracker.fragment.MessageSettingFragment;
import com.beltatro.tracker.fragment.RechargeFragment;
import com.beltatro.tracker.fragment.RechargeRecordFragment;
import com.beltatro.tracker.fragment.SystemSettingFragment;
import com.beltatro.tracker.util.CaptchaGenerator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Back handling, system settings, map choice, about and versions, feedback, recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by openFromMe, or directly by a test, so that later Back presses and waits act on the
     * activity the test started.
     */
    private HomeActivity activity;

    /**
     * Starts a logged-in HomeActivity, clicks the row with this id on the Me screen, and waits
     * until the given fragment type is topmost. It returns that fragment's root view and stores
     * the activity as a side effect.
     */
    private View openFromMe(int row, Class<? extends android.support.v4.app.Fragment> screen) {
        activity = TestApp.startLoggedIn();
        click(openMe(activity).getView(), row);
        return waitForShown(activity, screen).getView();
    }

    /**
     * Measures and lays out the view at exactly 720 by 1280 pixels. Without a layout pass, a
     * RecyclerView has no child rows for getChildAt to return and tap has no coordinates to aim
     * at.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** A finger tap on a row, as GestureItemTouchListener sees it. */
    private static void tap(RecyclerView list, int position) {
        // getChildAt indexes the laid-out children, so position matches the adapter position only
        // while the list is unscrolled, as it is right after layout.
        View row = list.getChildAt(position);
        // Centre of the row in the list's coordinates; for example, a row spanning 0 to 720
        // horizontally gives x = 360.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap rather than a drag.
        // Dispatching both to the list lets its item touch listeners see them.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted to the main looper before the caller checks anything.
        TestApp.idle();
    }

    @Test
    public void backGoesToTheShownFragmentFirstThenToThePreviousScreen() throws InterruptedException {
        // Resets the SMS code timer singleton, so state left by an earlier test in the same JVM
        // does not carry over.
        SmsCodeTimer.resetInstance();
        View security = openFromMe(R.id.my_self_account_security_tv, AccountSecurityFragment.class);
        click(security, R.id.account_security_bind_phone_rl);
        BindPhoneOrEmailFragment bind = waitForShown(activity, BindPhoneOrEmailFragment.class);
        View root = bind.getView();
        // Types the generator's current code, so the picture check passes and the code request
        // goes ahead.
        setText(root, R.id.bind_phone_pic_check_number_et, CaptchaGenerator.getInstance(activity).getCode());
        setText(root, R.id.bind_phone_user_name_et, "13700137001");
        click(root, R.id.bind_phone_get_check_number_btn);
        // The step-two layout being visible shows the screen moved on after requesting the code.
        assertEquals(View.VISIBLE, root.findViewById(R.id.bind_phone_ll).getVisibility());

        // step two: the screen takes Back itself and returns to step one
        activity.onBackPressed();
        TestApp.idle();
        // assertSame proves the same fragment instance is still on top, so the screen consumed
        // Back instead of popping.
        assertSame(bind, shown(activity));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bind_phone_get_check_number_ll).getVisibility());

        activity.onBackPressed();
        waitForShown(activity, AccountSecurityFragment.class);
        activity.onBackPressed();
        // Each further Back pops one screen, from binding to account security, then back to home.
        waitForShown(activity, HomeFragment.class);
        // top level: the first Back only warns
        activity.onBackPressed();
        // At the top level, the warning toast appears and HomeFragment stays on top.
        assertEquals("再按一次退出程序", toast());
        assertTrue(shown(activity) instanceof HomeFragment);
        // a Back after more than two seconds warns again, and a quick one after it exits
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsAreSavedOnBackOnlyWithAnIntervalFrom10To60() {
        View root = openFromMe(R.id.my_self_system_setting_tv, SystemSettingFragment.class);
        // The interval field starts at 30 before any edit.
        assertEquals("30", text(root, R.id.system_setting_track_refresh_interval_et));
        // 5 is below the allowed 10 to 60, so Back shows the interval error and the settings
        // screen stays open.
        setText(root, R.id.system_setting_track_refresh_interval_et, "5");
        activity.onBackPressed();
        TestApp.idle();
        assertEquals(string(R.string.str_system_setting_track_refresh_interval_is_error), toast());
        assertTrue(shown(activity) instanceof SystemSettingFragment);

        setText(root, R.id.system_setting_track_refresh_interval_et, "20");
        click(root, R.id.system_setting_pattern_lock_sc);
        // The GPS switch opens a dialog, which is dismissed so the following clicks reach the
        // screen.
        click(root, R.id.system_setting_gps_sc);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Opening and leaving message settings checks that a child screen does not lose the
        // pending changes. They are saved only when Back leaves system settings.
        click(root, R.id.system_setting_message_setting_rl);
        waitForShown(activity, MessageSettingFragment.class);
        activity.onBackPressed();
        waitForShown(activity, SystemSettingFragment.class);

        activity.onBackPressed();
        waitForShown(activity, HomeFragment.class);
        // Reads use defaults of 0 and false, so a key that was never saved fails the assertion.
        assertEquals(20, PreferenceHelper.getInt(activity, PreferenceHelper.KEY_REFRESH_INTERVAL, 0));
        assertTrue(PreferenceHelper.getBoolean(activity, PreferenceHelper.KEY_PATTERN_LOCK, false));
        assertTrue(PreferenceHelper.getBoolean(activity, PreferenceHelper.KEY_GPS, false));
    }

    @Test
    public void mapChoiceIsSentAndComesBackOnBackUnderTheKeyTheTrackingTabReads() {
        View settings = openFromMe(R.id.my_self_system_setting_tv, SystemSettingFragment.class);
        click(settings, R.id.system_setting_map_setting_rl);
        View root = waitForShown(activity, MapSettingFragment.class).getView();
        // Lays out the screen first, because tap needs positioned rows.
        layout(root);
        try {
            // Tapping position 1, the second row, makes the server store mapType 2. The system
            // settings row then shows the gaode map string.
            tap(root.findViewById(R.id.map_setting_rv), 1);
            waitForToast("设置成功");
            assertEquals(2, profile().get("mapType").getAsInt());

            activity.onBackPressed();
            waitForShown(activity, SystemSettingFragment.class);
            assertEquals(string(R.string.str_system_setting_gaode_map), text(settings, R.id.system_setting_map_setting_tv));
            activity.onBackPressed();
            waitForShown(activity, HomeFragment.class);
            // After Back, the choice is also stored locally under KEY_MAP_TYPE.
            assertEquals(2, PreferenceHelper.getInt(activity, PreferenceHelper.KEY_MAP_TYPE, 0));
        } finally {
            // Runs in finally so the stub server is set back to map type 1 even when an assertion
            // fails. This keeps later tests in the same JVM unaffected.
            http("POST", "user/clientSetMapType.do", "{\"user\":\"demo\",\"mapType\":\"1\"}");
        }
    }

    @Test
    public void aboutShowsTheVersionNameAndTheVersionListFromTheServer() {
        View about = openFromMe(R.id.my_self_about_tv, AboutFragment.class);
        // Shows the app's version name.
        assertEquals("1.2.9", text(about, R.id.about_version));
        click(about, R.id.about_version);
        View root = waitForShown(activity, AboutVersionFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.version_recycler_view);
        // The version list loads from the server. The test waits for all three entries before
        // layout, so the rows exist to read.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        layout(root);
        // The first row shows the name and time of the server's first version entry.
        assertEquals("1.2.0", text(list.getChildAt(0), R.id.version_list_item_name_tv));
        assertEquals("2025-06-01", text(list.getChildAt(0), R.id.version_list_item_time_tv));
    }

    @Test
    public void feedbackIsCheckedAndSentWithAPhoto() throws IOException {
        View about = openFromMe(R.id.my_self_about_tv, AboutFragment.class);
        click(about, R.id.about_suggest);
        View root = waitForShown(activity, AdviceFragment.class).getView();
        click(root, R.id.btn_commit);
        // Committing with no advice text is refused with the suggestion error toast.
        assertEquals(string(R.string.msg_text_suggestion_error), toast());

        setText(root, R.id.text_advice, "轨迹回放希望支持倍速");
        // The counter shows typed length over the 200 limit; this ten-character text gives 10/200.
        assertEquals("10/200", text(root, R.id.about_feedback_advice_text_count));
        click(root, R.id.btn_new);
        // A five-digit phone number is rejected with the telephone error toast on commit.
        setText(root, R.id.text_tel, "12345");
        click(root, R.id.btn_commit);
        assertEquals(string(R.string.msg_text_tel_error), toast());

        setText(root, R.id.text_tel, "13800138000");
        click(root, R.id.image1);
        // pickPhoto supplies a picture result for the image slot, so the commit sends a photo
        // along with the text.
        pickPhoto(activity);
        click(root, R.id.btn_commit);
        waitForToast(string(R.string.msg_add_suggestion_succeed));
        // After the success toast, the advice screen closes back to About.
        waitForShown(activity, AboutFragment.class);
    }

    @Test
    public void rechargeShowsTheServersUnpaidOrderPageAndTheRecords() {
        // Recharge is not opened from the Me tab, so the activity is started directly.
        activity = TestApp.startLoggedIn();
        waitForShown(activity, HomeFragment.class);
        // as the device screens open it
        activity.showFragment(RechargeFragment.newInstance("868120300000001"), "RechargeFragment", true);
        View root = waitForShown(activity, RechargeFragment.class).getView();
        WebView page = root.findViewById(R.id.charge_wv);
        // The page URL is set only after a server reply, so the test waits until the WebView
        // shadow records a load.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith(TestApp.server().baseUrl() + "financial/chargeOrder/pay.do?orderNo="));
        // Fetching the page from the stub server confirms the order it shows is unpaid.
        assertTrue(http("GET", url, null).contains("状态：未支付"));

        click(root, R.id.action_bar_right_btn);
        View records = waitForShown(activity, RechargeRecordFragment.class).getView();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // The count is a lower bound, so records that were already on the server do not fail the
        // wait.
        waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        layout(records);
        // Child 0 is the newest record. Its device text starts with the id passed to
        // RechargeFragment, followed by "(".
        View newest = list.getChildAt(0);
        assertTrue(text(newest, R.id.tv_deviceId).startsWith("868120300000001("));
        assertEquals("充值中", text(newest, R.id.tv_state));
        assertEquals("100元", text(newest, R.id.tv_money));
    }
}
