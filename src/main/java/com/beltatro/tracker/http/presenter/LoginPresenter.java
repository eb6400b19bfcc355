/*
 * Runs two login flows, password and WeChat, against UserApi and reports to a LoginContract view.
 * The class does not extend BaseModel, so neither call sends userId or accessToken; each request
 * object is sent on its own. Both calls run on the io scheduler with callbacks on the main thread.
 * HttpSubscriber's four outcomes are forwarded to a separate set of view methods for each flow, so
 * one view can receive both flows.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.LoginContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.LoginRequest;
import com.beltatro.tracker.http.request.WeChatLoginRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Typed as LoginContract's RequestApi, which provides the onWeChat callbacks used by
     * loginWithWeChat as well as the shared ones.
     */
    private LoginContract.Presenter.RequestApi view;

    public LoginPresenter(LoginContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void login(LoginRequest loginRequest) {
        // The password-login call. subscribeOn keeps it off the calling thread, and observeOn
        // delivers its outcome on the main thread.
        RetrofitUtil.getInstance().createService(UserApi.class).login(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // Password login results drop the code and use the shared view callbacks.
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        view.onSuccess(msg, object);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // HttpSubscriber's message outcome becomes the view's onError, carrying
                        // the text only.
                        view.onError(msg);
                    }

                    @Override
                    public void onNetError(String msg) {
                        view.onNetError(msg);
                    }

                    @Override
                    public void onDataNull(String msg) {
                        view.onDataNull(msg);
                    }
                }));
    }

    /**
     * WeChat login reports through its own onWeChat callbacks, so the view can tell its
     * outcome apart from password login.
     */
    @Override
    public void loginWithWeChat(WeChatLoginRequest request) {
        RetrofitUtil.getInstance().createService(UserApi.class).loginWithWeChat(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int errorNo, String strMsg, Object object) {
                        // Unlike password login, errorNo is passed through, so the view gets the
                        // code together with the message and the object.
                        view.onWeChatSuccess(errorNo, strMsg, object);
                    }

                    @Override
                    public void onMessage(String msg) {
                        view.onWeChatError(msg);
                    }

                    @Override
                    public void onNetError(String msg) {
                        // A network failure in this flow stays on the WeChat path instead of the
                        // shared onNetError.
                        view.onWeChatNetError(msg);
                    }

                    @Override
                    public void onDataNull(String msg) {
                        view.onWeChatDataNull(msg);
                    }
                }));
    }
}
