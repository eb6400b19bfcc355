/*
 * Carries one add-fence request from a view to an ElectronicFencePresenter and carries the outcome
 * back. addElectronicFence shows the view's wait indicator before handing the request to the
 * model. Each of the four outcome callbacks hides it again before reporting success, network
 * error, error or empty data. While the view is null, every method does nothing.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.AddElectronicFenceContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.presenter.ElectronicFencePresenter;
import com.beltatro.tracker.http.request.AddElectronicFenceRequest;

public class AddElectronicFencePresenter implements AddElectronicFenceContract.Model, BaseContract.Presenter.RequestApi {

    private AddElectronicFenceContract.Presenter model;
    private AddElectronicFenceContract.View2 view;

    public AddElectronicFencePresenter(AddElectronicFenceContract.View2 view) {
        this.view = view;
        this.model = new ElectronicFencePresenter(this);
    }


    @Override
    public void addElectronicFence(AddElectronicFenceRequest addElectronicFenceRequest) {
        // Without a view the request is not sent at all, so nothing is started that has no screen
        // to report to.
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.addElectronicFence(addElectronicFenceRequest);
        }
    }


    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            // Every outcome path clears the indicator set on send, so a reply of any kind leaves
            // the view idle.
            this.view.showWaitView(false);
            this.view.addElectronicFenceSuccess(url, basebean);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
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
            this.view.addElectronicFenceError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.addElectronicFenceDataNull(msg);
        }
    }
}
