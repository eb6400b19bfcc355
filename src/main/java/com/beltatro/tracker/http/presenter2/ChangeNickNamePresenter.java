/*
 * Passes a nickname change from a view to a ChangeNickNameModel and returns the outcome. Unlike
 * most presenters here, the view receives results through generic methods named onSuccess, onError
 * and onDataNull rather than nickname-specific ones. Each callback hides the wait indicator that
 * changeNickName showed, and every method does nothing once the view is null.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeNickNameContract;
import com.beltatro.tracker.http.presenter.ChangeNickNameModel;
import com.beltatro.tracker.http.request.ChangeNickNameRequest;

public class ChangeNickNamePresenter implements BaseContract.Presenter.RequestApi, ChangeNickNameContract.Model {
    private ChangeNickNameContract.Presenter model;
    private ChangeNickNameContract.View2 view;

    public ChangeNickNamePresenter(ChangeNickNameContract.View2 view) {
        this.view = view;
        this.model = new ChangeNickNameModel(this);
    }

    @Override
    public void changeNickName(ChangeNickNameRequest changeNickNameRequest) {
        // With no view, neither the indicator nor the model call happens.
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.changeNickName(changeNickNameRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            // The presenter's onSuccess and the view's onSuccess share a name, so the url and
            // result object pass through one-to-one.
            this.view.onSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            // Network failures use the shared onNetError; other failures go to onError and
            // onDataNull.
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
