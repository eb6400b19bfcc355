/*
 * Login screen that signs the user in either with a typed user name and password or through
 * WeChat, then records the session and hands control back to the activity. Password login runs
 * doLogin and then LoginPresenter.login, whose results arrive in onLoginSuccess or the failure
 * callbacks. WeChat login is a chain: sendAuthRequest, then a "tracker_action_wx_register"
 * broadcast carrying an auth code, relayed through MessageHandler, then the access token, the user
 * info and LoginPresenter.loginWithWeChat, ending in showMessageDialog. Both paths finish in
 * handleLoginSuccess, which stores the session in preferences and AppConfig and unregisters the
 * receiver. The presenter and the last user name are static so the static loginWithCredentials can
 * share them.
 */
package com.beltatro.tracker.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.http.presenter2.LoginPresenter;
import com.beltatro.tracker.http.contract.LoginContract;
import com.beltatro.tracker.http.request.LoginRequest;
import com.beltatro.tracker.http.request.WeChatLoginRequest;
import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.http.response.GetWeChatUserInfoResponse;
import com.beltatro.tracker.http.response.LoginResponse;
import com.beltatro.tracker.wxapi.WeChatHelper;

import java.lang.ref.WeakReference;

public class LoginFragment extends BaseFragment implements LoginContract.View2.LoginViewCallback, LoginContract.View2.LoginWeChatView,
        WeChatHelper.WeChatCallback {
    public static final int REQUEST_LOGIN = 100;
    public static final int REQUEST_REGISTER = 101;
    /**
     * Used as Message.what for relayed WeChat results. MessageHandler acts only on this value,
     * though any message it receives still closes the wait dialog.
     */
    public static final int MSG_WX_REGISTER = 102;
    /**
     * Static so loginWithCredentials can log in without an instance. Each onCreate replaces it, so
     * results go to the fragment whose onCreate ran last. If no onCreate has run yet, it is null.
     */
    private static LoginContract.Model loginPresenter;
    /**
     * Set just before a password login request goes out, or to the WeChat union ID on WeChat
     * login. handleLoginSuccess reads it and saves it as the logged-in user name.
     */
    private static String loginUserName;
    private String tag = LoginFragment.class.getSimpleName();
    private WeChatHelper weChatHelper;
    /**
     * wechatUnionId is remembered between loginWithWeChat and showMessageDialog, which uses it in
     * place of a typed user name.
     */
    private String wechatUnionId, password;
    private MessageHandler messageHandler;
    private LoginBroadcastReceiver wxRegisterReceiver;
    private EditText userNameEdit;
    private EditText passwordEdit;

    public LoginFragment() {
        Log.e(tag, "LoginFragment: new ");
    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created on the thread running onCreate, the main thread, so relayed
        // broadcasts are handled there. It must exist before the receiver is registered, because
        // onReceive posts to it.
        messageHandler = new MessageHandler(this);
        registerWxReceiver();
        // The fragment serves as both presenter callbacks: one for password login results and one
        // for WeChat login results.
        loginPresenter = new LoginPresenter(this, this);
        weChatHelper = WeChatHelper.getInstance(mActivity);
        // setCallback makes this fragment receive the helper's token and user-info results.
        weChatHelper.setCallback(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_login, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        userNameEdit = mMainView.findViewById(R.id.login_user_name);
        passwordEdit = mMainView.findViewById(R.id.login_password);
        mMainView.findViewById(R.id.login_register_tv).setOnClickListener(this);
        mMainView.findViewById(R.id.login_found_password_tv).setOnClickListener(this);
        mMainView.findViewById(R.id.login_we_chat_btn).setOnClickListener(this);
        mMainView.findViewById(R.id.login_btn).setOnClickListener(this);
        Log.e(tag, "initView: " + System.currentTimeMillis());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it reattaches itself as the helper's callback,
        // so WeChat results reach it even if the callback was changed while it was hidden.
        if (!hidden) {
            weChatHelper = WeChatHelper.getInstance(mActivity);
            weChatHelper.setCallback(this);
        }
        Log.e(tag, "onHiddenChanged: " + System.currentTimeMillis());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(tag, "onAttach: " + context.getClass().getName() + System.currentTimeMillis());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(tag, "onDetach");
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case; this fragment does nothing special on back.
        return false;
    }


    @Override
    public void onClick(View v) {
        // The views registered in initView arrive here. The switch picks the action by view id,
        // and any other id does nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.login_register_tv:
                mActivity.addFragment(new RegisterFragment(), RegisterFragment.class.getSimpleName(), true);
                break;
            case R.id.login_found_password_tv:
                mActivity.addFragment(new ForgotPasswordFragment(), ForgotPasswordFragment.class.getSimpleName(), true);
                break;
            case R.id.login_we_chat_btn:
                doWeChatLogin();
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        // Nothing is sent when checkInput fails, because it has already shown a toast. The null
        // checks below only guard the Editable, since empty text was rejected.
        if (checkInput()) {
            if (userNameEdit.getText() != null) {
                // Stored statically before the request so handleLoginSuccess can save it once the
                // response arrives.
                loginUserName = userNameEdit.getText().toString();
            }
            if (passwordEdit.getText() != null) {
                password = passwordEdit.getText().toString();
            }
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setUser(loginUserName);
            loginRequest.setPassword(password);
            // The server receives this device's JPush registration ID along with the credentials.
            loginRequest.setIdFromPushService(JPushInterface.getRegistrationID(mActivity.getApplicationContext()));
            loginPresenter.login(loginRequest);
        }
    }

    private void doWeChatLogin() {
        if (!WeChatHelper.isWeChatInstalled(mActivity)) {
            ToastUtils.showToast(mActivity, R.string.str_we_chat_not_install, Toast.LENGTH_SHORT);
        } else {
            // The wait dialog stays up while WeChat handles the auth request. MessageHandler
            // closes it when the result broadcast comes back, and the token and user-info error
            // callbacks close it on failure.
            showWaitView(true);
            weChatHelper.sendAuthRequest();
        }
    }

    /**
     * The user name is checked before the password, so with both fields empty only the user-name
     * toast appears. Returns true only when both fields hold text.
     */
    private boolean checkInput() {
        boolean isValid = false;
        if (userNameEdit.getText() == null || TextUtils.isEmpty(userNameEdit.getText().toString())) {
            ToastUtils.showToast(mActivity, R.string.str_login_user_name_not_is_empty, Toast.LENGTH_SHORT);
        } else if (passwordEdit.getText() == null || TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtils.showToast(mActivity, R.string.str_login_password_not_is_empty, Toast.LENGTH_SHORT);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onLoginSuccess(String commandId, Object response) {
        // A response of any other type is ignored, and the user stays on this screen.
        if (response instanceof LoginResponse) {
            handleLoginSuccess((LoginResponse) response);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onLoginFailed(String errDesc) {
        ToastUtils.showToast(mActivity, R.string.str_login_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetError(String errDesc) {
        ToastUtils.showToast(mActivity, R.string.str_net_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWaitView(boolean show) {
        if (show) {
            showProgressDialog("", getResources().getString(R.string.str_please_wait), false);
        } else {
            dismissProgressDialog();
        }
    }


    /**
     * Called by MessageHandler with the auth code. It shows the wait dialog again because
     * handleMessage closed it just before.
     */
    private void loginWithWeChatCode(String code) {
        showWaitView(true);
        weChatHelper.fetchAccessToken(code);
    }

    @Override
    public void getWeChatTokenSuccess(GetWeChatTokenResponse weChatTokenResponse) {
        // A null token response is ignored. Otherwise the access token and open ID are used to
        // fetch the WeChat profile.
        if (weChatTokenResponse != null) {
            requestWeChatUserInfo(weChatTokenResponse.getAccess_token(), weChatTokenResponse.getOpenid());
        }
    }


    @Override
    public void getWeChatTokenError(String errDesc) {
        // Error paths close the wait dialog opened for the WeChat flow before showing their toast.
        showWaitView(false);
        ToastUtils.showToast(mActivity, R.string.str_we_chat_get_token_error, Toast.LENGTH_SHORT);
    }

    private void requestWeChatUserInfo(String accessToken, String openId) {
        weChatHelper.fetchUserInfo(accessToken, openId);
    }

    @Override
    public void getWeChatUserInfoSuccess(GetWeChatUserInfoResponse weChatUserInfoResponse) {
        if (weChatUserInfoResponse != null) {
            // The open ID, union ID and nickname from the WeChat profile become the server login
            // request.
            loginWithWeChat(weChatUserInfoResponse.getOpenid(), weChatUserInfoResponse.getUnionid(), weChatUserInfoResponse.getNickname());
        }
    }

    @Override
    public void getWeChatUserInfoError(String errDesc) {
        showWaitView(false);
        ToastUtils.showToast(mActivity, R.string.str_we_chat_get_user_info_error, Toast.LENGTH_SHORT);
    }

    private void loginWithWeChat(String openId, String unionId, String nickName) {
        WeChatLoginRequest request = new WeChatLoginRequest();
        // Kept for showMessageDialog, which uses it as the user name after a WeChat login.
        wechatUnionId = unionId;
        request.setWechartUnionId(unionId);
        request.setWechatOpenId(openId);
        request.setNickname(nickName);
        request.setIdFromPushService(JPushInterface.getRegistrationID(mActivity.getApplicationContext()));
        loginPresenter.loginWithWeChat(request);
    }

    @Override
    public void showMessageDialog(int type, String msg, final Object response) {
        // With type 2 the user must confirm first: the session is stored only when the positive
        // button is tapped. With any other type, login completes at once if the response is a
        // LoginResponse.
        if (type == 2) {
            new AlertDialog.Builder(mActivity).setTitle(getResources().getString(R.string.str_alert_dialog_title))
                    .setMessage(msg)
                    .setPositiveButton(getResources().getString(R.string.str_enter), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (response instanceof LoginResponse) {
                                // WeChat logins store the union ID as the user name, since no name
                                // was typed.
                                loginUserName = wechatUnionId;
                                handleLoginSuccess((LoginResponse) response);
                            }
                        }
                    }).show();
        } else if (response instanceof LoginResponse) {
            loginUserName = wechatUnionId;
            handleLoginSuccess((LoginResponse) response);
        }
    }

    @Override
    public void onLoginError(String errDesc) {
        if (AppConfig.isDebug) {

        }
        ToastUtils.showToast(mActivity, R.string.str_login_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLoginFailure(String errDesc) {
        ToastUtils.showToast(mActivity, R.string.str_login_failed, Toast.LENGTH_SHORT);
    }

    private void handleLoginSuccess(LoginResponse response) {
        // Preferences keep the session across restarts, while AppConfig holds the same values for
        // the running process. loggedIn and afterLogin then let the activity move on.
        PreferenceHelper.put(mActivity, "key_of_login_state", true);
        PreferenceHelper.put(mActivity, "key_of_user_id", response.getUserId());
        PreferenceHelper.put(mActivity, "key_of_access_token", response.getAccessToken());
        PreferenceHelper.put(mActivity, "key_of_login_user_name", loginUserName);
        AppConfig.currentUser = loginUserName;
        AppConfig.userId = response.getUserId();
        AppConfig.accessToken = response.getAccessToken();
        mActivity.loggedIn = true;
        // The receiver is released before afterLogin. unregisterWxReceiver nulls the field, so the
        // later call from onDestroyView does nothing.
        unregisterWxReceiver();
        mActivity.afterLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unregisterWxReceiver();
    }

    /**
     * Registered on the activity rather than the fragment, so it has to be unregistered
     * explicitly.
     */
    private void registerWxReceiver() {
        wxRegisterReceiver = new LoginBroadcastReceiver();
        IntentFilter registerIntentFilter = new IntentFilter();
        registerIntentFilter.addAction("tracker_action_wx_register");
        // API 33 added the overload that takes a flag. RECEIVER_NOT_EXPORTED keeps broadcasts sent
        // by other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(wxRegisterReceiver, registerIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(wxRegisterReceiver, registerIntentFilter);
        }
    }

    private void unregisterWxReceiver() {
        // The null check makes repeated calls harmless; unregisterReceiver throws for a receiver
        // that is not registered.
        if (wxRegisterReceiver != null) {
            mActivity.unregisterReceiver(wxRegisterReceiver);
            wxRegisterReceiver = null;
        }
    }

    /**
     * Returns silently when either argument is null or empty. It needs loginPresenter, set in some
     * instance's onCreate, and the shared mActivity, and its result goes to the fragment that
     * created the presenter.
     */
    public static void loginWithCredentials(String userName, String pwd) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd))
            return;
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(userName);
        loginRequest.setPassword(pwd);
        loginRequest.setIdFromPushService(JPushInterface.getRegistrationID(mActivity.getApplicationContext()));
        loginUserName = userName;
        loginPresenter.login(loginRequest);
    }

    public class LoginBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored. The filter admits only one action, so the
            // equals check below is a second guard.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if ("tracker_action_wx_register".equals(intent.getAction())) {
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_WX_REGISTER;
                // The auth code and a string resource id are copied into the message bundle. A
                // missing message extra becomes 0.
                msg.getData().putString("key_of_wx_register_code", intent.getStringExtra("key_of_wx_register_code"));
                msg.getData().putInt("key_of_wx_register_msg", intent.getIntExtra("key_of_wx_register_msg", 0));
                messageHandler.sendMessage(msg);
            }
        }
    }

    static class MessageHandler extends Handler {
        /**
         * A WeakReference means a queued message does not keep a destroyed fragment reachable. If
         * the fragment has been collected, the message is dropped.
         */
        WeakReference<LoginFragment> fragmentRef;

        MessageHandler(LoginFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef == null) return;
            LoginFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // Every message closes the wait dialog, before the switch runs.
            fragment.showWaitView(false);
            switch (msg.what) {
                case MSG_WX_REGISTER:
                    String wxCode = msg.getData().getString("key_of_wx_register_code");
                    int msgResId = msg.getData().getInt("key_of_wx_register_msg");
                    // The toast comes from the resource id in the broadcast and is shown even when
                    // no code arrived. Only a non-empty code continues the WeChat login.
                    ToastUtils.showToast(mActivity, msgResId, Toast.LENGTH_SHORT);
                    if (!TextUtils.isEmpty(wxCode)) {
                        fragment.loginWithWeChatCode(wxCode);
                    }
                    break;
            }
        }
    }
}
