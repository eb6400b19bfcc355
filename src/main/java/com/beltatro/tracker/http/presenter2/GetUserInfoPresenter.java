/*
 * Loads user information for an account. getUserInfo shows the wait view and calls getUserInfo on
 * a ResetPasswordPresenter that holds this object as its callback. Replies land on the RequestApi
 * methods, which hide the wait view and hand the result to getUserInfoSuccess, getUserInfoError or
 * getUserInfoDataNull. Network failures go to the view's shared onNetError.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.UserInfoContract;
import com.beltatro.tracker.http.presenter.ResetPasswordPresenter;

public class GetUserInfoPresenter implements UserInfoContract.Model,BaseContract.Presenter.RequestApi {

    private UserInfoContract.View2 view;

    private UserInfoContract.Presenter model;

    public GetUserInfoPresenter(UserInfoContract.View2 view) {
        this.view = view;
        model = new ResetPasswordPresenter(this);
    }

    @Override
    public void getUserInfo(String account) {
        if (view != null) {
            view.showWaitView(true);
            model.getUserInfo(account);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getUserInfoSuccess(cmd, data);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.onNetError(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.getUserInfoError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.getUserInfoDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // After this, getUserInfo sends nothing, and replies that still arrive are dropped by the
        // null checks.
        view = null;
    }
}
