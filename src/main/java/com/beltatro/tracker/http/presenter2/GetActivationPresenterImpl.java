/*
 * Connects an ActivationView to an ActivationTask. getActivation shows the wait view and asks the
 * task for activation data, which returns through the callbacks here. Each callback hides the wait
 * view and calls the view's matching activation method, and network errors go to its generic
 * onNetError. Error and empty-data messages are also logged, and detachView clears the view so
 * later results do not reach it.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetActivationC;
import com.beltatro.tracker.http.presenter.ActivationTask;
import com.beltatro.tracker.util.LogUtil;

public class GetActivationPresenterImpl implements GetActivationC.ActivationPresenter2, BaseContract.Presenter.RequestApi {
    private GetActivationC.ActivationView view;
    private GetActivationC.ActivationPresenter model;

    public GetActivationPresenterImpl(GetActivationC.ActivationView view) {
        this.view = view;
        model = new ActivationTask(this);
    }

    @Override
    public void getActivation() {
        if (view != null) {
            view.showWaitView(true);
            model.getActivation();
        }
    }


    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getActivationSuccess(msg, data);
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
        // Logging happens before the view check, so failure messages are still logged after
        // detachView.
        LogUtil.log("GifHeaderParser", msg);
        if (view != null) {
            view.showWaitView(false);
            view.getActivationError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        LogUtil.log("GifHeaderParser", msg);
        if (view != null) {
            view.showWaitView(false);
            view.getActivationDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
