/*
 * Sets device state through a SetDeviceParamPresenter and routes the result to a
 * SetDeviceStateView. The task is built with this object as its RequestApi callback, so its
 * outcomes come back here. Each outcome hides the wait view and calls the view's state-specific
 * method, except network errors, which use the generic onNetError. The view is cleared by
 * detachView.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetDeviceStateContract2;
import com.beltatro.tracker.http.presenter.SetDeviceParamPresenter;

public class AlarmPresenter implements BaseContract.Presenter.RequestApi, SetDeviceStateContract2.SetDeviceStateModel {
    private SetDeviceStateContract2.SetDeviceStateView view;
    private SetDeviceStateContract2.SetDeviceStatePresenter task;

    public AlarmPresenter(SetDeviceStateContract2.SetDeviceStateView view) {
        this.view = view;
        this.task = new SetDeviceParamPresenter(this);
    }

    @Override
    public void setDeviceState(int valueBit, String stateVal) {
        // Sent even when no view is attached, and no wait view is shown here. The callbacks below
        // still call showWaitView(false) when a view is present.
        task.setDeviceState(valueBit, stateVal);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            // Success goes to setDeviceStateSuccess, not to a generic onSuccess.
            view.setDeviceStateSuccess(message,data);
        }
    }

    @Override
    public void onNetError(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.onNetError(message);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.showWaitView(false);
            // Errors are reported as setDeviceStateError, and empty data as setDeviceStateDataNull
            // below.
            view.setDeviceStateError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.setDeviceStateDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // After this, outcomes of requests already sent are ignored.
        view = null;
    }
}
