/*
 * Loads device information for a ukey through a GetVehicleInfoPresenter that reports back to this
 * object, and drives a View2 from the outcome. A wait view is shown before sending and hidden in
 * every callback. Success, error and empty data map to the view's device-info methods, while
 * network errors use onNetError. detachView clears the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceInfoContract;
import com.beltatro.tracker.http.presenter.GetVehicleInfoPresenter;

public class DeviceInfoPresenter implements DeviceInfoContract.Model, BaseContract.Presenter.RequestApi {
    private DeviceInfoContract.View2 view;
    private DeviceInfoContract.Presenter task;

    public DeviceInfoPresenter(DeviceInfoContract.View2 view) {
        this.view = view;
        // Constructed with this as its RequestApi callback, so the task's results arrive at the
        // methods below.
        this.task = new GetVehicleInfoPresenter(this);
    }

    @Override
    public void getDeviceInfo(String ukey) {
        // No request is sent without an attached view, so calls after detachView do nothing.
        if (view != null) {
            // Shown first so that whichever callback fires has a wait view to hide.
            view.showWaitView(true);
            task.getDeviceInfo(ukey);
        }
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getDeviceInfoSuccess(message, data);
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
            // Errors use getDeviceInfoError, and empty data uses getDeviceInfoDataNull below.
            view.getDeviceInfoError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.getDeviceInfoDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // A request in flight still completes, but its result is discarded.
        view = null;
    }
}
