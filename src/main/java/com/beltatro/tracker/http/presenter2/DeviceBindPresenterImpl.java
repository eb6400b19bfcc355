/*
 * Connects a DeviceBindView to a DeviceBindModel for binding a device. deviceBind shows the wait
 * view and passes the request to the model, whose results come back through the callbacks here.
 * Each callback hides the wait view and forwards to the view's matching bind method, with network
 * errors routed to its generic onNetError. detachView drops the view so later calls do nothing.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceBindContract;
import com.beltatro.tracker.http.presenter.DeviceBindModel;
import com.beltatro.tracker.http.request.DeviceBindRequest;

public class DeviceBindPresenterImpl implements BaseContract.Presenter.RequestApi,DeviceBindContract.DeviceBindModel {

    private DeviceBindContract.DeviceBindPresenter model;

    private DeviceBindContract.DeviceBindView view;

    public DeviceBindPresenterImpl(DeviceBindContract.DeviceBindView view) {
        this.view = view;
        model = new DeviceBindModel(this);
    }

    @Override
    public void deviceBind(DeviceBindRequest deviceBindRequest) {
        // When the view is already detached, the bind request is skipped entirely rather than sent
        // without anyone to receive the result.
        if (view != null) {
            view.showWaitView(true);
            model.deviceBind(deviceBindRequest);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.deviceBindSuccess(msg, data);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.onNetError(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.deviceBindError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.deviceBindDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
