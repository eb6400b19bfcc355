/*
 * Handles organization sign-up for an OrganizationRegisterContract.View2. register shows the wait
 * view and passes the OrganizationRegisterRequest on to the request-level presenter named in the
 * constructor. That presenter holds this object as its callback. Each of the four replies hides
 * the wait view and forwards cmd, data or msg to the view method of the same name.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.OrganizationRegisterContract;
import com.beltatro.tracker.http.request.OrganizationRegisterRequest;

public class OrganizationRegisterPresenter implements OrganizationRegisterContract.Model,BaseContract.Presenter.RequestApi{

    private OrganizationRegisterContract.View2 view;

    private OrganizationRegisterContract.Presenter model;

    public OrganizationRegisterPresenter(OrganizationRegisterContract.View2 view){
        this.view = view;
        // The request-level OrganizationRegisterPresenter serves as model here, and register
        // below is sent to it.
        this.model = new com.beltatro.tracker.http.presenter.OrganizationRegisterPresenter(this);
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
    public void register(OrganizationRegisterRequest request) {
        // The view check comes first, so a detached view starts no registration. The wait view is
        // shown before the call, so it is already on if a reply hides it straight away.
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
