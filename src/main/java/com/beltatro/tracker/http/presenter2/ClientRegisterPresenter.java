/*
 * Drives client registration for a ClientRegisterContract.View2. register shows the wait view and
 * forwards the ClientRegisterRequest to the request-level presenter of the same simple name, which
 * was given this object as its callback. Results arrive on the RequestApi methods, and each one
 * hides the wait view before passing the data or message through to the view. detachView nulls the
 * view, so later calls and replies are ignored.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ClientRegisterContract;
import com.beltatro.tracker.http.request.ClientRegisterRequest;

public class ClientRegisterPresenter implements ClientRegisterContract.Model,BaseContract.Presenter.RequestApi {

    private ClientRegisterContract.View2 view;

    private ClientRegisterContract.Presenter model;

    /**
     * This class and the model's class share a simple name, so the model has to be created with
     * its full package name.
     */
    public ClientRegisterPresenter(ClientRegisterContract.View2 view){
        this.view = view;
        // The request-level ClientRegisterPresenter serves as model, and register below goes to
        // it.
        this.model = new com.beltatro.tracker.http.presenter.ClientRegisterPresenter(this);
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
    public void register(ClientRegisterRequest request) {
        if (view != null) {
            view.showWaitView(true);
            model.register(request);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

}
