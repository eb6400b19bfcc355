/*
 * Runs a password change from a view through a ChangePasswordModel, using the
 * ChangePasswordContract2 interfaces rather than ChangePasswordContract. changePassword shows the
 * wait indicator and sends the request. Each outcome callback hides it and calls the view's
 * password-specific method, except network failures, which go to onNetError. All methods are
 * guarded by a null check on the view, which detachView clears.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangePasswordContract2;
import com.beltatro.tracker.http.presenter.ChangePasswordModel;
import com.beltatro.tracker.http.request.ChangePasswordRequest;

public class ChangePasswordPresenter implements BaseContract.Presenter.RequestApi, ChangePasswordContract2.ChangePasswordModel {

    private ChangePasswordContract2.ChangePasswordPresenter model;
    private ChangePasswordContract2.ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordContract2.ChangePasswordView view) {
        this.view = view;
        // The model is created per presenter and given this object to report outcomes to.
        this.model = new ChangePasswordModel(this);
    }

    @Override
    public void changePassword(ChangePasswordRequest changePasswordRequest) {
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.changePassword(changePasswordRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changePasswordSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changePasswordError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changePasswordDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Clearing the view also stops new requests, since changePassword checks it before calling
        // the model.
        this.view = null;
    }
}
