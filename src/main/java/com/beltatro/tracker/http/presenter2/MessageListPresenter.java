/*
 * Bridges MessageListContract.View2 to GetDeviceStatusPresenter. getRegionList forwards the IMEI
 * to getDeviceStatus. The model reports back through the RequestApi callbacks, and each one hides
 * the wait view and passes the result to the view method of the same name.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.MessageListContract;
import com.beltatro.tracker.http.presenter.GetDeviceStatusPresenter;

public class MessageListPresenter implements MessageListContract.Model,BaseContract.Presenter.RequestApi {

    private MessageListContract.View2 view;

    private MessageListContract.Presenter model;

    public MessageListPresenter(MessageListContract.View2 view) {
        this.view = view;
        model = new GetDeviceStatusPresenter(this);
    }

    @Override
    public void getRegionList(String imei) {
        // There is no view check and no wait view here, so the request is sent even after
        // detachView; its reply is then dropped by the callbacks' null checks.
        model.getDeviceStatus(imei);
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
