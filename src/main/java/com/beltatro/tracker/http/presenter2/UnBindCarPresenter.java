/*
 * Unbinds a car for an UnBindCarContract.View2. unBindCar shows the wait view and hands the
 * UnBindCarRequest to the request-level presenter of the same name, created with this object as
 * its callback. Replies reach the view as unBindItemSuccess, unBindItemError or
 * unBindItemDataNull, and network failures as onNetError. The wait view is hidden before each.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.UnBindCarContract;
import com.beltatro.tracker.http.request.UnBindCarRequest;

public class UnBindCarPresenter implements UnBindCarContract.Model,BaseContract.Presenter.RequestApi{
    private UnBindCarContract.View2 view;

    private UnBindCarContract.Presenter model;

    public UnBindCarPresenter(UnBindCarContract.View2 view){
        this.view = view;
        model = new com.beltatro.tracker.http.presenter.UnBindCarPresenter(this);
    }

    @Override
    public void unBindCar(UnBindCarRequest request) {
        // Without a view this is skipped, so no request is sent and no wait view is shown.
        if (view != null) {
            view.showWaitView(true);
            model.unBindCar(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.unBindItemSuccess(cmd, data);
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
            view.unBindItemError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.unBindItemDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Replies after this are discarded by the null checks.
        view = null;
    }
}
