/*
 * Fetches a WeChat access token from a code, and a WeChat user profile from a token and openId,
 * both through UserApi, and hands each result to a WeChatInfoContract view. The class does not
 * extend BaseModel, so neither call sends userId or accessToken. Both calls run on the io
 * scheduler with callbacks on the main thread. Nothing here chains the two fetches:
 * fetchWeChatUserInfo uses whatever token and openId its caller passes in.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.WeChatInfoContract;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.http.response.GetWeChatUserInfoResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses plain Subscribers rather than HttpSubscriber, so there is no onResult, onMessage or
 * onDataNull split. Any error, network or otherwise, lands in a single onError callback.
 */
public class WeChatInfoPresenter implements WeChatInfoContract.Presenter {
    /**
     * Set once by the constructor. Every callback calls it without a null check.
     */
    private WeChatInfoContract.Presenter.View view;

    public WeChatInfoPresenter(WeChatInfoContract.Presenter.View view) {
        this.view = view;
    }

    @Override
    public void fetchWeChatToken(String code) {
        // The code is sent as given, and the response is delivered whole to onNext.
        RetrofitUtil.getInstance().createService(UserApi.class).getWeChatAccessToken(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetWeChatTokenResponse>() {
                    // The result is handled in onNext, so completion needs no action.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can return null for a throwable created without a message.
                        // The view receives that value as it is.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetWeChatTokenResponse response) {
                        onTokenResponse(response);
                    }

                    // Called only from onNext. The message argument is always the empty string,
                    // and the data travels in the response object.
                    public void onTokenResponse(GetWeChatTokenResponse response) {
                        view.onTokenLoaded("", response);
                    }
                });
    }

    @Override
    public void fetchWeChatUserInfo(String token, String openId) {
        RetrofitUtil.getInstance().createService(UserApi.class).getWeChatUserInfo(token, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetWeChatUserInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in the user-info fetch use their own callback, so the view can
                        // tell them apart from token failures.
                        view.onUserInfoError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetWeChatUserInfoResponse userInfoResponse) {
                        onUserInfoResponse(userInfoResponse);
                    }

                    public void onUserInfoResponse(GetWeChatUserInfoResponse response) {
                        // As with the token, the message slot is always the empty string and the
                        // whole response is passed on.
                        view.onUserInfoLoaded("", response);
                    }
                });
    }
}
