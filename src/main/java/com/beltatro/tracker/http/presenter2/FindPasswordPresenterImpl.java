/*
 * Connects a FindPasswordView to a FindPasswordModel for password recovery. findPassword shows the
 * wait view and passes the request to the model. The model's outcome returns through the callbacks
 * here, each hiding the wait view and forwarding to the view's matching method, with network
 * errors sent to its generic onNetError. detachView clears the view so later results are ignored.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.FindPasswordContract;
import com.beltatro.tracker.http.presenter.FindPasswordModel;
import com.beltatro.tracker.http.request.FindPasswordRequest;

public class FindPasswordPresenterImpl implements BaseContract.Presenter.RequestApi, FindPasswordContract.FindPasswordModel {

    private FindPasswordContract.FindPasswordPresenter model;

    private FindPasswordContract.FindPasswordView view;

    public FindPasswordPresenterImpl(FindPasswordContract.FindPasswordView view) {
        this.view = view;
        // The model comes from FindPasswordModel.getInstance with this presenter as its callback,
        // instead of a new model per presenter.
        model = FindPasswordModel.getInstance(this);
    }

    @Override
    public void findPassword(FindPasswordRequest request) {
        if (view != null) {
            view.showWaitView(true);
            model.findPassword(request);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            // Only the data reaches the view on success, and the server message is dropped.
            view.findPasswordSuccess(data);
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
            view.findPasswordError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.findPasswordDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
