/*
 * Wraps the WeChat SDK and a WeChatInfoPresenter in one process-wide instance. sendAuthRequest
 * hands control to the WeChat app, and its reply comes back through WXEntryActivity and
 * handleIntent. The caller then passes the code to fetchAccessToken, and the token and open id to
 * fetchUserInfo. The presenter reports back through the four View methods, which forward to the
 * current callback or drop the result when none is set.
 */
package com.beltatro.tracker.wxapi;

import android.content.Context;
import android.content.Intent;

import com.beltatro.tracker.http.contract.WeChatInfoContract;
import com.beltatro.tracker.http.presenter.WeChatInfoPresenter;
import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.http.response.GetWeChatUserInfoResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks the WeChat app for an auth code (it answers through WXEntryActivity), then
 * fetches the access token and the user info through WeChatInfoPresenter. Results go to the one
 * callback set last.
 */
public class WeChatHelper implements WeChatInfoContract.Presenter.View {
    /** The app id, the same value the access token request sends. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created lazily under the class lock. The API is built from the application context, so an
     * activity passed to getInstance is not kept.
     */
    private static WeChatHelper instance;

    private final IWXAPI api;
    private final WeChatInfoContract.Presenter presenter;
    /**
     * Single slot: a later setCallback replaces the earlier one. It must be set before a request
     * goes out, since replies that arrive with no callback are dropped.
     */
    private WeChatCallback callback;

    private WeChatHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
        presenter = new WeChatInfoPresenter(this);
    }

    public static synchronized WeChatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatHelper(context);
        }
        return instance;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Builds the shared instance and registers the app as a side effect when none exists yet.
        return getInstance(context).api.isWXAppInstalled();
    }

    public void setCallback(WeChatCallback callback) {
        this.callback = callback;
    }

    /** Opens WeChat's sign-in page; the code comes back through WXEntryActivity. */
    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // The profile scope is what the later fetchUserInfo call relies on; state is a fixed
        // string for every request.
        req.scope = "snsapi_userinfo";
        req.state = "tracker_wx_login";
        api.sendReq(req);
    }

    public void fetchAccessToken(String code) {
        presenter.fetchWeChatToken(code);
    }

    public void fetchUserInfo(String token, String openId) {
        presenter.fetchWeChatUserInfo(token, openId);
    }

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    @Override
    public void onTokenLoaded(String msg, GetWeChatTokenResponse response) {
        if (callback != null) {
            callback.getWeChatTokenSuccess(response);
        }
    }

    @Override
    public void onError(String msg) {
        // Any presenter error is reported to the callback as a token failure.
        if (callback != null) {
            callback.getWeChatTokenError(msg);
        }
    }

    @Override
    public void onUserInfoLoaded(String msg, GetWeChatUserInfoResponse response) {
        if (callback != null) {
            callback.getWeChatUserInfoSuccess(response);
        }
    }

    @Override
    public void onUserInfoError(String msg) {
        if (callback != null) {
            callback.getWeChatUserInfoError(msg);
        }
    }

    public interface WeChatCallback {
        void getWeChatTokenSuccess(GetWeChatTokenResponse response);

        void getWeChatTokenError(String msg);

        void getWeChatUserInfoSuccess(GetWeChatUserInfoResponse response);

        void getWeChatUserInfoError(String msg);
    }
}
