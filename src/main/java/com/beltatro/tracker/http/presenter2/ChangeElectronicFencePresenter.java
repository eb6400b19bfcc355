/*
 * Relays an electronic-fence change between a view and a ChangeElectronicFenceModel.
 * changeElectronicFence switches the wait indicator on and sends the request. Whichever of
 * onSuccess, onNetError, onError or onDataNull the reply arrives through switches it off and
 * informs the view. Each method checks the view first, so after detachView requests are not sent
 * and replies are dropped.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeElectronicFenceContract;
import com.beltatro.tracker.http.presenter.ChangeElectronicFenceModel;
import com.beltatro.tracker.http.request.ChangeElectronicFenceRequest;

public class ChangeElectronicFencePresenter implements BaseContract.Presenter.RequestApi, ChangeElectronicFenceContract.Model {
    private ChangeElectronicFenceContract.Presenter model;
    private ChangeElectronicFenceContract.View2 view;

    public ChangeElectronicFencePresenter(ChangeElectronicFenceContract.View2 view) {
        this.view = view;
        this.model = new ChangeElectronicFenceModel(this);
    }


    @Override
    public void changeElectronicFence(ChangeElectronicFenceRequest changeElectronicFenceRequest) {
        if (this.view != null) {
            // The indicator is raised before the model call, so it is already showing if the model
            // reports back straight away and the callback can then hide it.
            this.view.showWaitView(true);
            this.model.changeElectronicFence(changeElectronicFenceRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeElectronicFenceSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            // Errors other than network failures go to a fence-specific view method, while network
            // errors share onNetError.
            this.view.changeElectronicFenceError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeElectronicFenceDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
