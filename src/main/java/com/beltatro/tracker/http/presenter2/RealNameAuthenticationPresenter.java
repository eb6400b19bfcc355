/*
 * Submits a real-name authentication request from a view to a RealNameAuthenticationModel and
 * reports the outcome. authenticate shows the wait indicator and calls the model's
 * realNameAuthentication. onSuccess, onNetError, onError and onDataNull hide it and call the view.
 * Each method does nothing while the view is null, which is the state after detachView.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.RealNameAuthenticationContract;
import com.beltatro.tracker.http.presenter.RealNameAuthenticationModel;
import com.beltatro.tracker.http.request.RealNameAuthenticationRequest;

public class RealNameAuthenticationPresenter implements RealNameAuthenticationContract.Model, BaseContract.Presenter.RequestApi {
    private RealNameAuthenticationContract.Presenter model;
    private RealNameAuthenticationContract.View2 view;

    public RealNameAuthenticationPresenter(RealNameAuthenticationContract.View2 view) {
        this.view = view;
        // This object is the model's reporting target, so the callbacks below receive its replies.
        this.model = new RealNameAuthenticationModel(this);
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.realNameAuthenticationSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onNetError(msg);
        }
    }

    @Override
    public void onError(String error) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.realNameAuthenticationError(error);
        }
    }

    @Override
    public void onDataNull(String error) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.realNameAuthenticationDataNull(error);
        }
    }

    @Override
    public void authenticate(RealNameAuthenticationRequest realNameAuthenticationRequest) {
        if (this.view != null) {
            this.view.showWaitView(true);
            // The view-facing authenticate maps to the model's realNameAuthentication; the request
            // object is passed as given.
            this.model.realNameAuthentication(realNameAuthenticationRequest);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
