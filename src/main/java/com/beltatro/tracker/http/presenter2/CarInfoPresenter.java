/*
 * Routes the car-info request for an IMEI through GetDeviceDetailPresenter to a
 * CarInfoContract.View2. getCarInfo turns the wait view on and calls the model, which was built
 * with this object as its callback. The model answers through onSuccess, onNetError, onError or
 * onDataNull. Each one turns the wait view off, then passes cmd, data or msg unchanged to the view
 * method of the same name.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.CarInfoContract;
import com.beltatro.tracker.http.presenter.GetDeviceDetailPresenter;

public class CarInfoPresenter implements CarInfoContract.Model,BaseContract.Presenter.RequestApi {

    private CarInfoContract.View2 view;

    private CarInfoContract.Presenter model;

    public CarInfoPresenter(CarInfoContract.View2 view) {
        this.view = view;
        model = new GetDeviceDetailPresenter(this);
    }

    @Override
    public void getCarInfo(String imei) {
        // With no view attached the model is never called, so no request is started.
        if (view != null) {
            view.showWaitView(true);
            model.getCarInfo(imei);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onSuccess(cmd, data);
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
            view.onError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.onDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

}
