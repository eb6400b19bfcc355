/*
 * Sends an alert-speed change from a view to a ChangeAlertSpeedModel and returns the result.
 * changeAlertSpeed turns the wait indicator on before the request goes out. onSuccess, onNetError,
 * onError and onDataNull turn it off and then call the view, so the indicator is lowered on every
 * reported outcome. All of these do nothing once detachView has set the view to null.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeAlertSpeedContract;
import com.beltatro.tracker.http.presenter.ChangeAlertSpeedModel;
import com.beltatro.tracker.http.request.ChangeAlertSpeedRequest;

public class ChangeAlertSpeedPresenter implements BaseContract.Presenter.RequestApi, ChangeAlertSpeedContract.Model {
    private ChangeAlertSpeedContract.Presenter model;
    private ChangeAlertSpeedContract.View2 view;

    public ChangeAlertSpeedPresenter(ChangeAlertSpeedContract.View2 view) {
        this.view = view;
        // The model is built around this object so it has somewhere to report outcomes.
        this.model = new ChangeAlertSpeedModel(this);
    }

    @Override
    public void changeAlertSpeed(ChangeAlertSpeedRequest changeAlertSpeedRequest) {
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.changeAlertSpeed(changeAlertSpeedRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeAlertSpeedSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            // Only network failures use the shared view handler; the rest use alert-speed-specific
            // methods.
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeAlertSpeedError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeAlertSpeedDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
