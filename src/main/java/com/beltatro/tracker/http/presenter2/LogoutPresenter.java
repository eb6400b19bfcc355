/*
 * Sends a logout request for a LogoutContract.View2. logout shows the wait view and passes the
 * LogoutRequest to the request-level LogoutPresenter, which was built with this object as its
 * callback. Each reply callback hides the wait view and routes the result to logoutSuccess,
 * logoutError, logoutDataNull or the view's onNetError.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.LogoutContract;
import com.beltatro.tracker.http.request.LogoutRequest;

public class LogoutPresenter implements LogoutContract.Model,BaseContract.Presenter.RequestApi {

    private LogoutContract.View2 view;

    private LogoutContract.Presenter model;

    public LogoutPresenter(LogoutContract.View2 view){
        this.view = view;
        model = new com.beltatro.tracker.http.presenter.LogoutPresenter(this);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.logoutSuccess(tag, data);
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
            view.logoutError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.logoutDataNull(msg);
        }
    }

    @Override
    public void logout(LogoutRequest request) {
        if (view != null) {
            view.showWaitView(true);
            model.logout(request);
        }
    }

    @Override
    public void detachView() {
        // Later callbacks then skip the view entirely, wait view included.
        view = null;
    }

}
