/*
 * Marks messages as read by type for a SetMsgReadContract.View2. setMsgReadByType shows the wait
 * view and passes the request to the request-level presenter of the same name, created with this
 * object as its callback. Replies are routed to setMsgReadSuccess, setMsgReadError,
 * setMsgReadDataNull or the view's onNetError, and each one hides the wait view first.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetMsgReadContract;
import com.beltatro.tracker.http.request.SetMsgReadByTypeRequest;

public class SetMsgReadByTypePresenter implements SetMsgReadContract.Model,BaseContract.Presenter.RequestApi {

    private SetMsgReadContract.View2 view;

    private SetMsgReadContract.Presenter model;

    public SetMsgReadByTypePresenter(SetMsgReadContract.View2 view) {
        this.view = view;
        // The full package name tells the model's class apart from this class of the same simple
        // name.
        model = new com.beltatro.tracker.http.presenter.SetMsgReadByTypePresenter(this);
    }

    @Override
    public void setMsgReadByType(SetMsgReadByTypeRequest request) {
        if (view != null) {
            view.showWaitView(true);
            model.setMsgReadByType(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.setMsgReadSuccess(cmd,data);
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
            view.setMsgReadError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.setMsgReadDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Afterwards setMsgReadByType sends nothing and replies are dropped.
        view = null;
    }

}
