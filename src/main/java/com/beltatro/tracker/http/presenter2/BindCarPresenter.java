/*
 * Runs a bind-car request for one view through a BindCarModel. bindCar shows the wait indicator
 * and hands the request to the model, which was given this object to report to. Each outcome
 * callback hides the indicator and tells the view the result.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.BindCarContract;
import com.beltatro.tracker.http.presenter.BindCarModel;
import com.beltatro.tracker.http.request.BindCarRequest;

public class BindCarPresenter implements BaseContract.Presenter.RequestApi, BindCarContract.Model {
    private BindCarContract.Presenter model;
    private BindCarContract.View2 view;

    public BindCarPresenter(BindCarContract.View2 view) {
        this.view = view;
        this.model = new BindCarModel(this);
    }


    @Override
    public void bindCar(BindCarRequest bindCarRequest) {
        // Both the indicator and the send sit inside this check, so a detached presenter neither
        // shows progress nor starts a request.
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.bindCar(bindCarRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.bindCarSuccess(url, basebean);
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
            this.view.bindCarError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.bindCarDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // After this, any pending reply reaches a callback with a null view and is dropped.
        this.view = null;
    }
}
