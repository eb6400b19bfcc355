/*
 * Changes a device's state for a SetDeviceStateContract.View2. setDeviceState turns the wait view
 * on and passes the request to the request-level presenter built with this object as its callback.
 * Each reply turns the wait view off and reaches the view as setDeviceStateSuccess,
 * setDeviceStateError, setDeviceStateDataNull or the generic onNetError.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetDeviceStateContract;
import com.beltatro.tracker.http.request.SetDeviceStateRequest;

public class SetDeviceStatePresenter implements SetDeviceStateContract.Model,BaseContract.Presenter.RequestApi{

    private SetDeviceStateContract.View2 view;

    private SetDeviceStateContract.Presenter model;

    public SetDeviceStatePresenter(SetDeviceStateContract.View2 view){
        this.view = view;
        model = new com.beltatro.tracker.http.presenter.SetDeviceStatePresenter(this);
    }

    @Override
    public void setDeviceState(SetDeviceStateRequest request) {
        // With no view, nothing is sent and the wait view is left alone.
        if (view != null) {
            view.showWaitView(true);
            model.setDeviceState(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.setDeviceStateSuccess(cmd, data);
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
            view.setDeviceStateError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.setDeviceStateDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // A reply after this point is ignored because every callback checks view first.
        view = null;
    }
}
