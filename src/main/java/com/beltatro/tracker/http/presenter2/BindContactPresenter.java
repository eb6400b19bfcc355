/*
 * Handles phone and email binding for two separate views through a single BindAccountModel.
 * bindPhone and its callbacks use only firstView, the phone view; bindEmail and its callbacks use
 * only secondView, the email view. Each request shows its own view's wait indicator, and each
 * callback hides it before reporting the outcome. Because the checks are per view, one view can be
 * null while the other keeps working, until detachView clears both.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BindAccountContract;
import com.beltatro.tracker.http.presenter.BindAccountModel;
import com.beltatro.tracker.http.request.BindEmailRequest;
import com.beltatro.tracker.http.request.BindPhoneRequest;

public class BindContactPresenter implements BindAccountContract.Presenter.BindAccountView, BindAccountContract.Model {
    private BindAccountContract.Presenter model;
    private BindAccountContract.View2.PhoneBindView firstView;
    private BindAccountContract.View2.EmailBindView secondView;

    public BindContactPresenter(BindAccountContract.View2.PhoneBindView firstView, BindAccountContract.View2.EmailBindView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
        // One model serves both flows; it is given this object and reports phone and email
        // outcomes through separate callback sets.
        this.model = new BindAccountModel(this);
    }

    @Override
    public void bindEmail(BindEmailRequest bindEmailRequest) {
        // Only the email view is checked here, so a missing phone view does not block email
        // binding.
        if (this.secondView != null) {
            this.secondView.showWaitView(true);
            this.model.bindEmail(bindEmailRequest);
        }
    }

    @Override
    public void onEmailBindSuccess(String url, Object basebean) {
        if (this.secondView != null) {
            this.secondView.showWaitView(false);
            this.secondView.bindEmailSuccess(url, basebean);
        }
    }

    @Override
    public void onEmailBindNetError(String errorMsg) {
        if (this.secondView != null) {
            this.secondView.showWaitView(false);
            this.secondView.onNetError(errorMsg);
        }
    }

    @Override
    public void onEmailBindError(String errorMsg) {
        if (this.secondView != null) {
            this.secondView.showWaitView(false);
            this.secondView.bindEmailError(errorMsg);
        }
    }

    @Override
    public void onEmailBindDataNull(String msg) {
        if (this.secondView != null) {
            this.secondView.showWaitView(false);
            this.secondView.bindEmailDataNull(msg);
        }
    }

    @Override
    public void bindPhone(BindPhoneRequest bindPhoneRequest) {
        // Mirrors bindEmail: a null phone view means the phone request is never sent.
        if (this.firstView != null) {
            this.firstView.showWaitView(true);
            this.model.bindPhone(bindPhoneRequest);
        }
    }

    @Override
    public void onPhoneBindSuccess(String url, Object basebean) {
        if (this.firstView != null) {
            this.firstView.showWaitView(false);
            this.firstView.bindPhoneSuccess(url, basebean);
        }
    }

    @Override
    public void onPhoneBindNetError(String errorMsg) {
        if (this.firstView != null) {
            this.firstView.showWaitView(false);
            // Network failures on the phone path go to the phone view's generic onNetError, not a
            // phone-specific method.
            this.firstView.onNetError(errorMsg);
        }
    }

    @Override
    public void onPhoneBindError(String errorMsg) {
        if (this.firstView != null) {
            this.firstView.showWaitView(false);
            this.firstView.bindPhoneError(errorMsg);
        }
    }

    @Override
    public void onPhoneBindDataNull(String msg) {
        if (this.firstView != null) {
            this.firstView.showWaitView(false);
            this.firstView.bindPhoneDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Both views are released together; there is no way to detach only one.
        this.firstView = null;
        this.secondView = null;
    }
}
