/*
 * Tests the Me tab and the screens behind it on a logged-in start, checking each action both in
 * the views and on the local server that TestApp.server() runs. openMe brings up tab 3 and waits
 * for the profile, openSecurity goes on to the account security screen, and http and profile read
 * or write the server directly. Tests that change shared server data, the nick name and the
 * password, restore it in a finally block, since other tests assert the original values. Every
 * openMe() call replaces the activity field, so a test that calls it twice works with the newest
 * activity afterwards.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.PASSWORD;
import static com.beltatro.tracker.TestApp.USER;
import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.setText;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.toast;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.activity.adapter.HomePagerAdapter;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.AboutFragment;
import com.beltatro.tracker.fragment.AccountSecurityFragment;
import com.beltatro.tracker.fragment.BindPhoneOrEmailFragment;
import com.beltatro.tracker.fragment.ChangeNickNameFragment;
import com.beltatro.tracker.fragment.ChangePasswordFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.LoginFragment;
import com.beltatro.tracker.fragment.MyDevicesFragment;
import com.beltatro.tracker.fragment.MySelfFragment;
import com.beltatro.tracker.fragment.RealNameAuthenticationFragment;
import com.beltatro.tracker.fragment.SystemSettingFragment;
import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.util.CaptchaGenerator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.widget.TakePhotoPopupWindow;
import com.beltatro.tracker.wxapi.WeChatHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

/**
 * The Me tab and the screens it opens: profile, logout, avatar, nickname, WeChat, account
 * security (password, phone/e-mail, real name).
 */
@RunWith(RobolectricTestRunner.class)
public class SelfTest {

    /**
     * Set by openMe(); each call starts a new logged-in activity and replaces it.
     */
    private HomeActivity activity;

    /** The Me tab of a logged-in home screen, its profile loaded. */
    static MySelfFragment openMe(HomeActivity activity) {
        View home = waitForShown(activity, HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        // The pager adapter appears only after the user-info reply, so tab 3 cannot be selected
        // before then.
        waitUntil(() -> pager.getAdapter() != null);
        ((TabLayout) home.findViewById(R.id.home_tab_layout)).getTabAt(3).select();
        TestApp.idle();
        MySelfFragment me = (MySelfFragment) ((HomePagerAdapter) pager.getAdapter()).getFragment(3);
        // The account row showing USER marks the profile as loaded into this page.
        waitUntil(() -> me.getView() != null && USER.equals(text(me.getView(), R.id.my_self_account_tv)));
        return me;
    }

    private MySelfFragment openMe() {
        activity = TestApp.startLoggedIn();
        return openMe(activity);
    }

    private View openSecurity() {
        click(openMe().getView(), R.id.my_self_account_security_tv);
        return waitForShown(activity, AccountSecurityFragment.class).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The demo user's profile as the server holds it. */
    static JsonObject profile() {
        // Parses the reply and returns its result object, the data the Me tab shows.
        return JsonParser.parseString(http("GET", "user/client_get_user_info.do?user=" + USER, null))
                .getAsJsonObject().getAsJsonObject("result");
    }

    /** A request straight to the stand-in server (checks and clean-up), bypassing the app. */
    static String http(String method, String path, String json) {
        try {
            // A path beginning with http is used as a full URL; any other is appended to the
            // server's base address.
            URL url = new URL(path.startsWith("http") ? path : TestApp.server().baseUrl() + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Returns the whole body as UTF-8 text; a failed request, an error status included,
            // becomes an AssertionError.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A real PNG file, as the album would hand it over. */
    static Uri photoFile(Activity activity) throws IOException {
        File photo = new File(activity.getCacheDir(), "photo.png");
        // The source path is relative to the working directory, so the test must run from the
        // module folder that holds src/main/res; REPLACE_EXISTING lets repeated runs overwrite the
        // cached copy.
        Files.copy(Paths.get("src/main/res/mipmap/icon_take_picture.png"), photo.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(photo);
    }

    /** Taps "pick from the album" in the photo popup and hands back the picked file. */
    static void pickPhoto(HomeActivity activity) throws IOException {
        TakePhotoPopupWindow popup = TakePhotoPopupWindow.getInstance(activity);
        // The popup must already be open, which the caller does by clicking the photo.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.take_photo_popup_pick_tv).performClick();
        // Robolectric records the start for a result instead of running it; the request must be a
        // GET_CONTENT one.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers that request with RESULT_OK and the file's URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoFile(activity)));
        TestApp.idle();
    }

    @Test
    public void profileShowsTheUserAndEachRowOpensItsScreen() {
        View root = openMe().getView();
        assertEquals(string(R.string.str_my_self_account_type_of_normal), text(root, R.id.my_self_account_type_tv));
        assertEquals("演示用户", text(root, R.id.my_self_nick_name_tv));
        // The device count is taken from the server, so the check holds for any number of devices
        // as long as there is at least one.
        int devices = profile().get("totalDevice").getAsInt();
        assertTrue(devices > 0);
        assertEquals(String.format(string(R.string.str_my_self_device_count), devices), text(root, R.id.my_self_my_device_tv));
        assertEquals(string(R.string.str_my_self_not_bind), text(root, R.id.my_self_we_chat_account_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_self_logout_btn).getVisibility());

        // rows and screens pair up by index: each row click must show the screen at the same
        // position, and back must return home before the next row.
        int[] rows = {R.id.my_self_account_security_tv, R.id.my_self_my_device_tv, R.id.my_self_system_setting_tv,
                R.id.my_self_about_tv};
        List<Class<? extends Fragment>> screens = Arrays.asList(AccountSecurityFragment.class, MyDevicesFragment.class,
                SystemSettingFragment.class, AboutFragment.class);
        for (int i = 0; i < rows.length; i++) {
            click(root, rows[i]);
            waitForShown(activity, screens.get(i));
            activity.onBackPressed();
            waitForShown(activity, HomeFragment.class);
        }
    }

    @Test
    public void logoutShowsTheLoginPageAndClearsTheSavedLogin() {
        click(openMe().getView(), R.id.my_self_logout_btn);
        waitForShown(activity, LoginFragment.class);
        assertFalse(activity.loggedIn);
        // The defaults are chosen so that an absent key fails: true for the state flag and null
        // for the strings, which must all have been written as empty.
        assertFalse(PreferenceHelper.getBoolean(activity, "key_of_login_state", true));
        assertEquals("", PreferenceHelper.getString(activity, "key_of_login_user_name", null));
        assertEquals("", PreferenceHelper.getString(activity, "key_of_user_id", null));
        assertEquals("", PreferenceHelper.getString(activity, "key_of_access_token", null));
        // The in-memory token is cleared as well as the stored one.
        assertEquals("", AppConfig.accessToken);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the picture shown after a new start is the upload
    public void avatarPickedFromTheAlbumIsUploadedAndShown() throws IOException {
        View root = openMe().getView();
        ImageView photo = root.findViewById(R.id.my_self_user_photo_iv);
        // Kept to compare by identity: the drawable must be replaced.
        Drawable before = photo.getDrawable();
        click(root, R.id.my_self_user_photo_iv);
        // Hands the PNG to the app, which must then upload it.
        pickPhoto(activity);

        // sent as a data URI of a JPEG, which the server keeps under a path of its own
        waitUntil(() -> profile().has("avatar") && profile().get("avatar").getAsString().matches("/upload/\\d+\\.jpg"));
        // and the picked picture is shown
        waitUntil(() -> photo.getDrawable() != before && photo.getDrawable() instanceof BitmapDrawable);

        // a new start loads it from the server: the centre shows the picked picture's colour (#607D8B)
        ImageView again = openMe().getView().findViewById(R.id.my_self_user_photo_iv);
        // The picture after a new start comes from the server and loads later, so it is polled.
        // The centre pixel passes when its red, green and blue differ from 0x60, 0x7D and 0x8B by
        // under 24 in total, e.g. 0x62, 0x7B, 0x8B gives 2 + 2 + 0 = 4.
        waitUntil(() -> {
            Bitmap shown = ((BitmapDrawable) again.getDrawable()).getBitmap();
            int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Math.abs(Color.red(c) - 0x60) + Math.abs(Color.green(c) - 0x7D) + Math.abs(Color.blue(c) - 0x8B) < 24;
        });
    }

    @Test
    public void nickNameIsCheckedSavedAndShownOnTheProfile() {
        MySelfFragment me = openMe();
        click(me.getView(), R.id.my_self_nick_name_tv);
        View form = waitForShown(activity, ChangeNickNameFragment.class).getView();
        // Submitting with the field empty must show the empty-name toast at once.
        click(form, R.id.change_nick_name_enter_btn);
        assertEquals(string(R.string.str_change_nick_name_empty_error), toast());

        setText(form, R.id.change_nick_name_et, "小明");
        click(form, R.id.change_nick_name_enter_btn);
        // The finally block restores the original alias even when an assertion fails, since
        // profileShowsTheUserAndEachRowOpensItsScreen expects it.
        try {
            waitForToast(string(R.string.str_change_nick_name_succeed));
            waitForShown(activity, HomeFragment.class);
            // me is still the Me page of this activity, so it shows the new name once home is
            // back.
            assertEquals("小明", text(me.getView(), R.id.my_self_nick_name_tv));
            assertEquals("小明", profile().get("alias").getAsString());
        } finally {
            http("POST", "user/clientUpdateAlias.do", "{\"user\":\"demo\",\"alias\":\"演示用户\"}");
        }
    }

    @Test
    public void weChatIsBoundAndUnboundOnTheStandIn() {
        View root = openMe().getView();
        // not bound: the row asks WeChat for a code; WeChat's token then arrives through the helper
        click(root, R.id.my_self_we_chat_account_tv);
        // The token reply is parsed from JSON into the response type and handed to the helper's
        // onTokenLoaded, the point where WeChat's token arrives.
        GetWeChatTokenResponse token = new Gson().fromJson(
                "{\"access_token\":\"wxtoken_self\",\"openid\":\"openid_self\",\"unionid\":\"unionid_self\"}",
                GetWeChatTokenResponse.class);
        WeChatHelper.getInstance(activity).onTokenLoaded("", token);
        waitUntil(() -> string(R.string.str_my_self_binded).equals(text(root, R.id.my_self_we_chat_account_tv)));
        assertEquals(1, profile().get("isBindWechat").getAsInt());

        // bound: the row asks before unbinding
        click(root, R.id.my_self_we_chat_account_tv);
        // When bound, the row opens a confirm dialog whose positive button does the unbind.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.str_we_chat_unbind_success));
        assertEquals(string(R.string.str_my_self_not_bind), text(root, R.id.my_self_we_chat_account_tv));
        assertEquals(0, profile().get("isBindWechat").getAsInt());
    }

    @Test
    public void passwordIsCheckedForLengthAndTheNewOneLogsIn() {
        click(openSecurity(), R.id.account_security_change_password_rl);
        View form = waitForShown(activity, ChangePasswordFragment.class).getView();
        setText(form, R.id.change_password_old_password_et, PASSWORD);
        setText(form, R.id.change_password_new_password_et, "short1");
        // A six-character new password must be rejected with the length toast.
        click(form, R.id.change_password_enter_btn);
        assertEquals(string(R.string.str_forgot_password_password_error_toast), toast());

        setText(form, R.id.change_password_new_password_et, "newpass123");
        click(form, R.id.change_password_enter_btn);
        // The finally block sets the password back, so later logins with PASSWORD keep working
        // even when this test fails.
        try {
            waitForToast(string(R.string.msg_change_password_succeed));
            waitForShown(activity, AccountSecurityFragment.class);
            // Logging in on the server works with the new password and throws with the old one, so
            // the change reached the server.
            TestApp.server().login(USER, "newpass123");
            assertThrows(IllegalArgumentException.class, () -> TestApp.server().login(USER, PASSWORD));
        } finally {
            http("POST", "user/client_update_password.do",
                    "{\"user\":\"demo\",\"oldPassword\":\"newpass123\",\"newPassword\":\"" + PASSWORD + "\"}");
        }
    }

    @Test
    public void emailIsBoundWithThePictureCaptchaAndTheCodeSent() {
        // Starts from a fresh SmsCodeTimer instance, so timer state from an earlier test does not
        // carry into this one.
        SmsCodeTimer.resetInstance();
        View security = openSecurity();
        click(security, R.id.account_security_bind_email_rl);
        View bind = waitForShown(activity, BindPhoneOrEmailFragment.class).getView();

        // the get-code button waits for the picture captcha; the account must be an e-mail
        Button getCode = bind.findViewById(R.id.bind_phone_get_check_number_btn);
        assertFalse(getCode.isEnabled());
        // Typing the generator's current code enables the button, so its state follows the captcha
        // field.
        setText(bind, R.id.bind_phone_pic_check_number_et, CaptchaGenerator.getInstance(activity).getCode());
        assertTrue(getCode.isEnabled());
        setText(bind, R.id.bind_phone_user_name_et, "13700137000");
        click(bind, R.id.bind_phone_get_check_number_btn);
        // A phone number where an e-mail address is expected gets the e-mail error toast.
        assertEquals(string(R.string.str_bind_email_is_error), toast());

        String email = "self-test@example.com";
        setText(bind, R.id.bind_phone_user_name_et, email);
        click(bind, R.id.bind_phone_get_check_number_btn);
        // The server has issued a code for the address once verifyCode returns non-null; the same
        // call supplies the code typed below.
        waitUntil(() -> TestApp.server().verifyCode(email, 3) != null);
        // Sending the code also shows the address in the bind_phone_ll section.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_phone_ll).getVisibility());
        assertEquals(email, text(bind, R.id.bind_phone_phone_tv));

        setText(bind, R.id.bind_phone_check_number_et, TestApp.server().verifyCode(email, 3));
        click(bind, R.id.bind_phone_enter_btn);
        waitForShown(activity, AccountSecurityFragment.class);
        // The security screen, still held in security, shows the bound state, and the server
        // stores the address.
        assertEquals(string(R.string.str_my_self_binded), text(security, R.id.account_security_bind_email_result_tv));
        assertEquals(email, profile().get("email").getAsString());
    }

    @Test
    public void realNameIsCheckedAndSubmittedForReview() {
        View security = openSecurity();
        click(security, R.id.account_security_real_name_authentication_rl);
        View form = waitForShown(activity, RealNameAuthenticationFragment.class).getView();
        // The before section is the form for a user who has not yet submitted a real name.
        assertEquals(View.VISIBLE, form.findViewById(R.id.real_name_authentication_before_ll).getVisibility());

        setText(form, R.id.real_name_authentication_before_account_et, "李四");
        setText(form, R.id.real_name_authentication_before_id_card_et, "110101199003071234");
        click(form, R.id.real_name_authentication_before_submit_btn);
        // The two ID numbers differ only in their last character, so this one is rejected on that
        // character alone.
        assertEquals(string(R.string.str_real_name_authentication_id_card_error), toast());

        setText(form, R.id.real_name_authentication_before_id_card_et, "110101199003071233");
        click(form, R.id.real_name_authentication_before_submit_btn);
        waitForToast(string(R.string.msg_real_name_authentication_submit_succeed));
        waitForShown(activity, AccountSecurityFragment.class);
        // A successful submit shows the review label on the security screen, and the server stores
        // both fields.
        assertEquals(string(R.string.str_account_security_review),
                text(security, R.id.account_security_real_name_authentication_result_tv));
        JsonObject profile = profile();
        assertEquals("李四", profile.get("name").getAsString());
        assertEquals("110101199003071233", profile.get("identityCard").getAsString());
    }
}
