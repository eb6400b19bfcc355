/*
 * Sets the map type for a SetMapTypeContract.View2. setMapType turns the wait view on and sends
 * the SetMapTypeRequest through the request-level presenter of the same name, built with this
 * object as its callback. Every reply turns the wait view off and is passed unchanged to the view
 * method of the same name, so the view sees exactly what the model reported.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetMapTypeContract;
import com.beltatro.tracker.http.request.SetMapTypeRequest;

public class SetMapTypePresenter implements SetMapTypeContract.Model,BaseContract.Presenter.RequestApi {

    private SetMapTypeContract.View2 view;

    private SetMapTypeContract.Presenter model;

    public SetMapTypePresenter(SetMapTypeContract.View2 view) {
        this.view = view;
        model = new com.beltatro.tracker.http.presenter.SetMapTypePresenter(this);
    }

    @Override
    public void setMapType(SetMapTypeRequest request) {
        // A missing view means the request is skipped entirely, not queued.
        if (view != null) {
            view.showWaitView(true);
            model.setMapType(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onSuccess(cmd,data);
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
