/*
 * Robolectric tests that drive the account screens of HomeActivity through the TestApp helpers and
 * check what a user would see: the fragment shown, toasts, dialogs and button states. They also
 * check the login state kept in AppConfig and in preferences. Each test starts the app, fills
 * fields by id, clicks, then waits for a fragment or a toast. Server-side values such as SMS codes
 * come from server(), and some requests go straight to the server over HTTP to prepare accounts.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.server;
import static com.beltatro.tracker.TestApp.setText;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.ForgotPasswordFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.LoginFragment;
import com.beltatro.tracker.fragment.RegisterFragment;
import com.beltatro.tracker.fragment.RegisterOrganizationFragment;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.response.CommonResponse;
import com.beltatro.tracker.util.CaptchaGenerator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * J1-J6: the login page, password login, registration (personal and organization), password reset
 * and WeChat login, each against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set by loginPage; the later waits, shown-fragment checks and preference reads need it, so
     * loginPage must run first in each test.
     */
    private HomeActivity activity;

    /**
     * Runs before each test, so no code countdown left over from an earlier test can block a code
     * request.
     */
    @Before
    public void freshCodeTimer() {
        // The SMS countdown is process-wide (logout resets it the same way).
        SmsCodeTimer.resetInstance();
    }

    /**
     * Starts the app, keeps the activity in the field and returns the root view of the login
     * fragment once it is shown.
     */
    private View loginPage() {
        activity = TestApp.start();
        return waitForShown(activity, LoginFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Types both values as given, empty ones included, so the page's own field checks can be
     * exercised.
     */
    private void login(View page, String user, String password) {
        setText(page, R.id.login_user_name, user);
        setText(page, R.id.login_password, password);
        click(page, R.id.login_btn);
    }

    /** Asks the stand-in server directly, as another client would. */
    private static void post(String path, String json) throws Exception {
        // A null json sends a GET with no body; otherwise it sends a POST with a UTF-8 JSON body.
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod(json == null ? "GET" : "POST");
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the whole reply makes the request finish before the test goes on. An HTTP error
        // status makes getInputStream throw, which fails the test.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void startShowsTheLoginPage() {
        View page = loginPage();
        assertTrue(page.findViewById(R.id.login_user_name) instanceof EditText);
        assertTrue(page.findViewById(R.id.login_password) instanceof EditText);
        // The four entry points of the page: log in, register, forgotten password and WeChat.
        for (int id : new int[]{R.id.login_btn, R.id.login_register_tv, R.id.login_found_password_tv, R.id.login_we_chat_btn}) {
            assertTrue(page.findViewById(id).isShown());
        }
    }

    @Test
    public void passwordLoginOpensHomeAndKeepsTheLogin() {
        login(loginPage(), TestApp.USER, TestApp.PASSWORD);
        waitForShown(activity, HomeFragment.class);
        assertEquals(TestApp.USER, AppConfig.currentUser);
        // The login is persisted: the state flag, user name, user id and token in preferences must
        // equal the values held in AppConfig.
        assertTrue(PreferenceHelper.readBoolean(activity, "key_of_login_state"));
        assertEquals(TestApp.USER, PreferenceHelper.readString(activity, "key_of_login_user_name"));
        assertEquals(AppConfig.userId, PreferenceHelper.readString(activity, "key_of_user_id"));
        assertEquals(AppConfig.accessToken, PreferenceHelper.readString(activity, "key_of_access_token"));
        // Keeps an empty token on both sides from passing the equality check above.
        assertFalse(AppConfig.accessToken.isEmpty());
    }

    @Test
    public void loginChecksEmptyFieldsAndShowsAFailedLogin() {
        View page = loginPage();
        // The checks run in order: an empty user name is refused first, then an empty password.
        // Only a complete form reaches the server, which rejects the wrong password while the
        // login page stays shown.
        login(page, "", "x");
        waitForToast(string(R.string.str_login_user_name_not_is_empty));
        login(page, TestApp.USER, "");
        waitForToast(string(R.string.str_login_password_not_is_empty));
        login(page, TestApp.USER, "wrong-password");
        waitForToast(string(R.string.str_login_failed));
        assertTrue(TestApp.shown(activity) instanceof LoginFragment);
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        View page = loginPage();
        String url = System.getProperty("tracker.server.url");
        // RetrofitUtil keeps its client in a static field. Clearing it by reflection makes the
        // next request build a new client from the changed URL property.
        Field instance = RetrofitUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            // Port 1 on the local host, where the test expects the connection to be refused, so
            // the login ends in the network-error toast.
            System.setProperty("tracker.server.url", "http://127.0.0.1:1/");
            instance.set(null, null);
            login(page, TestApp.USER, TestApp.PASSWORD);
            waitForToast(string(R.string.str_net_error));
            // A WeChat code whose token request fails lets go of the wait dialog.
            SendAuth.Resp resp = new SendAuth.Resp();
            // errCode is left unset; the broadcast carrying this code reaches the login page,
            // whose token request then hits the unreachable address.
            resp.code = "wxcode2";
            Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
            waitForToast(string(R.string.str_we_chat_get_token_error));
            // The wait dialog opened for the token request must be closed after the failure.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            // The URL is restored and the cached client cleared again, so later tests reach the
            // test server.
            System.setProperty("tracker.server.url", url);
            instance.set(null, null);
        }
    }

    /** How a reply reaches the presenters: status 1 is an error, any other status a result. */
    @Test
    public void replyMappingRules() {
        List<String> seen = new ArrayList<>();
        HttpSubscriber<CommonResponse> subscriber = new HttpSubscriber<>(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int status, String msg, Object data) {
                seen.add("result " + status + " " + msg + " " + data);
            }

            @Override
            public void onMessage(String msg) {
                seen.add("error " + msg);
            }

            @Override
            public void onNetError(String msg) {
                seen.add("net");
            }

            @Override
            public void onDataNull(String msg) {
                seen.add("null");
            }
        });
        // One reply object is reused: its status starts at 0 and is then set to 2 and to 1, and
        // its message changes before the error case.
        CommonResponse<String> reply = new CommonResponse<>();
        reply.setMessage("ok");
        reply.setResult("r");
        subscriber.onNext(reply);
        reply.setStatus(2);
        subscriber.onNext(reply);
        reply.setStatus(1);
        reply.setMessage("bad");
        subscriber.onNext(reply);
        // A null reply goes to onDataNull. Connection and timeout failures go to onNetError, and
        // any other exception reaches onMessage with its own message.
        subscriber.onNext(null);
        subscriber.onError(new ConnectException());
        subscriber.onError(new SocketTimeoutException());
        subscriber.onError(new IllegalStateException("HTTP 500"));
        // Trace: statuses 0 and 2 both reach onResult with "ok" and "r", and status 1 reaches
        // onMessage with "bad".
        assertEquals(List.of("result 0 ok r", "result 2 ok r", "error bad", "null", "net", "net", "error HTTP 500"), seen);
    }

    @Test
    public void registrationWithTheSmsCodeLogsTheNewUserIn() {
        click(loginPage(), R.id.login_register_tv);
        View page = waitForShown(activity, RegisterFragment.class).getView();
        String phone = "13700137000";
        setText(page, R.id.register_normal_phone_number_et, phone);
        // The first tap requests a code and starts the countdown shown on the button. A second tap
        // before the countdown ends is refused with a toast.
        click(page, R.id.register_normal_check_number_btn);
        waitForToast(string(R.string.str_get_check_number_succeed));
        assertEquals("60秒后重试", text(page, R.id.register_normal_check_number_btn));
        click(page, R.id.register_normal_check_number_btn);
        waitForToast("获取频繁，请于60秒后重试");

        // server().verifyCode reads the code the server issued for this phone. Here type 1 serves
        // registration, as in the direct registration request below, and type 2 serves the
        // password reset.
        setText(page, R.id.register_normal_check_number_et, server().verifyCode(phone, 1));
        setText(page, R.id.register_normal_password_et, "secret123");
        click(page, R.id.register_register_btn);
        waitForShown(activity, HomeFragment.class);
        // A phone registration logs in with the phone number as the user name.
        assertEquals(phone, AppConfig.currentUser);
    }

    @Test
    public void registrationRefusesAShortPasswordAndAWrongCode() {
        click(loginPage(), R.id.login_register_tv);
        View page = waitForShown(activity, RegisterFragment.class).getView();
        setText(page, R.id.register_normal_phone_number_et, "13700137001");
        click(page, R.id.register_normal_check_number_btn);
        waitForToast(string(R.string.str_get_check_number_succeed));
        // The prefix makes the code wrong. Because the short password is checked first, the code
        // error only appears once the password is valid.
        setText(page, R.id.register_normal_check_number_et, "x" + server().verifyCode("13700137001", 1));
        setText(page, R.id.register_normal_password_et, "short");
        click(page, R.id.register_register_btn);
        waitForToast("密码格式不正确");
        setText(page, R.id.register_normal_password_et, "secret123");
        click(page, R.id.register_register_btn);
        waitForToast("验证码错误");
        assertTrue(TestApp.shown(activity) instanceof RegisterFragment);
    }

    @Test
    public void organizationRegistrationInTwoStepsLogsIn() {
        click(loginPage(), R.id.login_register_tv);
        // The action bar's right button on the personal form switches to organization
        // registration.
        click(waitForShown(activity, RegisterFragment.class).getView(), R.id.action_bar_right_btn);
        View page = waitForShown(activity, RegisterOrganizationFragment.class).getView();
        String phone = "13600136000";
        setText(page, R.id.register_organization_user_name_et, "orgadmin1");
        setText(page, R.id.register_organization_organizations_name_et, "测试运输公司");
        setText(page, R.id.register_organization_organizations_code_et, "91110000TEST00001X");
        setText(page, R.id.register_organization_administrators_name_et, "李四");
        setText(page, R.id.register_organization_phone_number_et, phone);
        // Next moves to the code step on the same page, and the action bar back button returns to
        // the info step instead of leaving the page.
        click(page, R.id.register_organization_next_btn);
        assertTrue(page.findViewById(R.id.register_check_number_ll).isShown());
        click(page, R.id.action_bar_back_btn);
        assertTrue(page.findViewById(R.id.register_organization_info_ll).isShown());
        assertFalse(page.findViewById(R.id.register_check_number_ll).isShown());
        click(page, R.id.register_organization_next_btn);

        click(page, R.id.register_organization_check_number_btn);
        waitForToast(string(R.string.str_get_check_number_succeed));
        setText(page, R.id.register_organization_check_number_et, server().verifyCode(phone, 1));
        setText(page, R.id.register_organization_password_et, "orgpass123");
        click(page, R.id.register_organization_register_btn);
        waitForShown(activity, HomeFragment.class);
        // An organization account logs in under the chosen user name, not under the phone number.
        assertEquals("orgadmin1", AppConfig.currentUser);
    }

    @Test
    public void forgottenPasswordIsResetWithCaptchaAndSmsCode() throws Exception {
        String phone = "13500135000";
        // The account is created on the server directly: first a type-1 code is requested, then
        // the phone registers with that code and the old password.
        post("system/common/smsRegister/clientGetVerifyCode.do?user=" + phone + "&type=1", null);
        post("user/client_register.do", "{\"phone\":\"" + phone + "\",\"password\":\"oldpass123\",\"verifacationCode\":\""
                + server().verifyCode(phone, 1) + "\"}");

        click(loginPage(), R.id.login_found_password_tv);
        View page = waitForShown(activity, ForgotPasswordFragment.class).getView();
        // an account that is no phone number or email stays on the first step
        setText(page, R.id.forgot_password_user_name_et, "abc");
        // The captcha is typed correctly, so only the account format keeps the page on the first
        // step.
        setText(page, R.id.forgot_password_pic_check_number_et, CaptchaGenerator.getInstance(activity).getCode());
        click(page, R.id.forgot_password_get_check_number_btn);
        assertFalse(page.findViewById(R.id.forgot_password_change_password_ll).isShown());
        // a new captcha turns the button off until it is typed
        click(page, R.id.forgot_password_pic_check_number_iv);
        setText(page, R.id.forgot_password_user_name_et, phone);
        // Tapping the captcha image made a new code, so the captcha typed earlier no longer
        // matches and the button stays disabled until the new code is entered.
        assertFalse(page.findViewById(R.id.forgot_password_get_check_number_btn).isEnabled());
        setText(page, R.id.forgot_password_pic_check_number_et, CaptchaGenerator.getInstance(activity).getCode());
        assertTrue(page.findViewById(R.id.forgot_password_get_check_number_btn).isEnabled());
        click(page, R.id.forgot_password_get_check_number_btn);
        waitForToast(string(R.string.str_get_check_number_succeed));
        assertTrue(page.findViewById(R.id.forgot_password_change_password_ll).isShown());
        // The account typed on the first step is copied into the second step.
        assertEquals(phone, text(page, R.id.forgot_password_login_user_name_et));

        setText(page, R.id.forgot_password_new_password_et, "newpass123");
        setText(page, R.id.forgot_password_check_number_et, server().verifyCode(phone, 2));
        click(page, R.id.forgot_password_enter_btn);
        waitForToast(string(R.string.str_found_password_succeed));
        // After the reset the app returns to the login page, and only the new password is used to
        // log in.
        login(waitForShown(activity, LoginFragment.class).getView(), phone, "newpass123");
        waitForShown(activity, HomeFragment.class);
    }

    @Test
    public void weChatLoginNeedsTheWeChatApp() {
        // The test environment has no WeChat app installed, so the WeChat button only shows the
        // not-installed toast.
        click(loginPage(), R.id.login_we_chat_btn);
        waitForToast(string(R.string.str_we_chat_not_install));
    }

    @Test
    public void weChatCodeLeadsThroughTokenAndUserInfoToHome() {
        loginPage();
        // WeChat hands the auth code back through WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful SendAuth response carrying a code, as WeChat would send it.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode1";
        // Only this app's broadcasts reach the login page's receiver.
        for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction("tracker_action_wx_register")) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        // Runs the queued broadcast and UI work so the success toast is shown.
        TestApp.idle();
        assertEquals(string(R.string.str_we_chat_auth_succeed), TestApp.toast());
        // An unknown WeChat account gets a new account and status 2: a notice before the login.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // ProgressDialog extends AlertDialog, so the wait above skips the request's progress
        // dialog and ends at the notice.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The login page stays in place until the notice is confirmed.
        assertTrue(TestApp.shown(activity) instanceof LoginFragment);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForShown(activity, HomeFragment.class);
        // The expected user name embeds the code that was sent, wxcode1.
        assertEquals("unionid_wxcode1", AppConfig.currentUser);
        assertNotNull(PreferenceHelper.readString(activity, "key_of_access_token"));
    }
}
