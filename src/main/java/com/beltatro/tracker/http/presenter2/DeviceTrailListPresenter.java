/*
 * Requests a device trail list through a GetDeviceListPresenter that reports back to this object,
 * and forwards results to a View2. Every callback hides the wait view and then calls the view's
 * trail-list method for that outcome, while network errors use onNetError. The request is sent
 * without a view check and without showing a wait view. detachView clears the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceTrailListContract;
import com.beltatro.tracker.http.presenter.GetDeviceListPresenter;

public class DeviceTrailListPresenter implements DeviceTrailListContract.Model, BaseContract.Presenter.RequestApi {
    private DeviceTrailListContract.View2 view;
    private DeviceTrailListContract.Presenter task;

    public DeviceTrailListPresenter(DeviceTrailListContract.View2 view) {
        this.view = view;
        // Created with this as its callback, so its outcomes arrive at the methods below.
        this.task = new GetDeviceListPresenter(this);
    }

    @Override
    public void getDeviceTrailList(String attribute, String direction, String time, String like, int keywordStart, int keywordEnd) {
        // The sort, time, filter and keyword bounds pass through unchanged. This method does not
        // check them, and it sends the request even without a view.
        task.getDeviceTrailList(attribute, direction, time, like, keywordStart, keywordEnd);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getDeviceTrailListSuccess(message, data);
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
            // Errors use getDeviceTrailListError, and empty data uses getDeviceTrailListDataNull
            // below.
            view.getDeviceTrailListError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.getDeviceTrailListDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Results of a request still running are discarded after this.
        view = null;
    }


}
