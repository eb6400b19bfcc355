/*
 * Connects two login views to the request-level LoginPresenter. Password login and WeChat login
 * both show the wait view on viewCallback and go out through the model. Replies are split by kind:
 * onSuccess, onNetError, onError and onDataNull update viewCallback, while the four onWeChat
 * callbacks update weChatView. Each view is checked on its own, so one may be null while the other
 * still receives results; detachView clears both.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.LoginContract;
import com.beltatro.tracker.http.request.LoginRequest;
import com.beltatro.tracker.http.request.WeChatLoginRequest;

public class LoginPresenter implements LoginContract.Presenter.RequestApi, LoginContract.Model {

    /**
     * Receives plain-login results, and its presence gates both login requests.
     */
    private LoginContract.View2.LoginViewCallback viewCallback;
    /**
     * Receives only the onWeChat callbacks and is not used to start a request.
     */
    private LoginContract.View2.LoginWeChatView weChatView;
    private LoginContract.Presenter model;

    public LoginPresenter(LoginContract.View2.LoginViewCallback viewCallback, LoginContract.View2.LoginWeChatView weChatView) {
        this.viewCallback = viewCallback;
        this.weChatView = weChatView;
        model = new com.beltatro.tracker.http.presenter.LoginPresenter(this);
    }

    @Override
    public void login(LoginRequest request) {
        if (viewCallback != null) {
            viewCallback.showWaitView(true);
            model.login(request);
        }
    }

    @Override
    public void loginWithWeChat(WeChatLoginRequest request) {
        // The guard and the wait view both use viewCallback, so a WeChat login is sent only while
        // viewCallback is attached. The onWeChat callbacks below hide the wait view on weChatView
        // instead.
        if (viewCallback != null) {
            viewCallback.showWaitView(true);
            model.loginWithWeChat(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (viewCallback != null) {
            viewCallback.showWaitView(false);
            viewCallback.onLoginSuccess(cmd, data);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (viewCallback != null) {
            viewCallback.showWaitView(false);
            viewCallback.onNetError(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (viewCallback != null) {
            viewCallback.showWaitView(false);
            viewCallback.onLoginFailed(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (viewCallback != null) {
            viewCallback.showWaitView(false);
            viewCallback.onLoginFailure(msg);
        }
    }

    @Override
    public void onWeChatSuccess(int code, String cmd, Object data) {
        if (weChatView != null) {
            weChatView.showWaitView(false);
            weChatView.showMessageDialog(code, cmd, data);
        }
    }

    @Override
    public void onWeChatNetError(String msg) {
        if (weChatView != null) {
            weChatView.showWaitView(false);
            weChatView.onNetError(msg);
        }
    }

    @Override
    public void onWeChatError(String msg) {
        if (weChatView != null) {
            weChatView.showWaitView(false);
            weChatView.showToast(msg);
        }
    }

    @Override
    public void onWeChatDataNull(String msg) {
        if (weChatView != null) {
            weChatView.showWaitView(false);
            weChatView.onLoginError(msg);
        }
    }

    @Override
    public void detachView() {
        viewCallback = null;
        weChatView = null;
    }
}
