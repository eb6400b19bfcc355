/*
 * Fetches device tags for a ukey through a GetDeviceInfoPresenter that calls back into this
 * object, and reports to a View2. A wait view is shown before sending and hidden in every
 * callback. Success, error and empty data go to the view's device-tag methods, and network errors
 * go to onNetError. detachView clears the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceStatusContract;
import com.beltatro.tracker.http.presenter.GetDeviceInfoPresenter;

public class DeviceSettingPresenter implements DeviceStatusContract.Model, BaseContract.Presenter.RequestApi {
    private DeviceStatusContract.View2 view;
    private DeviceStatusContract.Presenter task;

    public DeviceSettingPresenter(DeviceStatusContract.View2 view) {
        this.view = view;
        // Built with this as its callback, which routes the task's outcomes here.
        this.task = new GetDeviceInfoPresenter(this);
    }


    @Override
    public void getDeviceTags(String ukey) {
        // Skipped entirely when no view is attached.
        if (view != null) {
            view.showWaitView(true);
            // getDeviceTags is served by the task's getDeviceInfo, so the tag data is whatever
            // that request returns.
            task.getDeviceInfo(ukey);
        }
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onDeviceTagsLoaded(message, data);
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
            // Errors are reported as onDeviceTagsFailed, and empty data as onDeviceTagsDataNull
            // below.
            view.onDeviceTagsFailed(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.onDeviceTagsDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Any later response is dropped by the null checks.
        view = null;
    }
}
