/*
 * Deletes a fence on behalf of a view through a DeleteFenceModel. deleteFence puts up the wait
 * indicator and passes the request to the model. The callback for each outcome takes it down and
 * tells the view of success, network error, error or empty data. Every method checks for a null
 * view first, so detachView silences the presenter.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeleteFenceContract;
import com.beltatro.tracker.http.presenter.DeleteFenceModel;
import com.beltatro.tracker.http.request.DeleteFenceRequest;

public class DeleteFencePresenter implements BaseContract.Presenter.RequestApi, DeleteFenceContract.DeleteFenceModel {

    private DeleteFenceContract.DeleteFencePresenter model;
    private DeleteFenceContract.DeleteFenceView view;

    public DeleteFencePresenter(DeleteFenceContract.DeleteFenceView view) {
        this.view = view;
        this.model = new DeleteFenceModel(this);
    }

    @Override
    public void deleteFence(DeleteFenceRequest deleteFenceRequest) {
        // The null check covers the send as well, so a detached presenter issues no delete.
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.deleteFence(deleteFenceRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.deleteFenceSuccess(url, basebean);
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
            // Indicator hiding comes before each report, keeping all four outcome paths
            // consistent.
            this.view.deleteFenceError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.deleteFenceDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
