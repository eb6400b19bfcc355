/*
 * Requests a device list through an AddDevicePresenter built with this object as its RequestApi
 * callback. Each callback hides the wait view before informing the view. The request itself is
 * sent without a view check and without showing a wait view. detachView clears the view so late
 * results are ignored.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceListContract;
import com.beltatro.tracker.http.presenter.AddDevicePresenter;

/**
 * Lists the user's devices through AddDevicePresenter and passes each outcome to the view's
 * device-list callbacks.
 */
public class DeviceTrackPresenter implements DeviceListContract.Model, BaseContract.Presenter.RequestApi {
    private DeviceListContract.View2 view;
    private DeviceListContract.Presenter task;

    public DeviceTrackPresenter(DeviceListContract.View2 view) {
        this.view = view;
        // Passing this makes the task report back through onSuccess, onError, onNetError and
        // onDataNull here.
        this.task = new AddDevicePresenter(this);
    }

    @Override
    public void getDeviceList(String accessNo, int bindType, String vehBrand, String carId, int mText, int id) {
        // All six arguments are forwarded unchanged and in the same order. The request is sent
        // even if the view has been detached.
        task.getDeviceList(accessNo, bindType, vehBrand, carId, mText, id);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onDeviceListSuccess(message, data);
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
            // Errors go to onDeviceListFail, while empty data goes to onDeviceListError below.
            // Changing the view must keep these two mapped as they are.
            view.onDeviceListFail(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.showWaitView(false);
            // An empty result is reported through onDeviceListError, not through a data-null
            // method.
            view.onDeviceListError(message);
        }
    }

    @Override
    public void detachView() {
        // Clearing the view does not cancel a request already sent.
        view = null;
    }
}
