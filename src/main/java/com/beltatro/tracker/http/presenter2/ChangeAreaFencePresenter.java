/*
 * Forwards an area-fence change from a view to a ChangeAreaFenceModel and relays the reply.
 * changeAreaFence shows the view's wait indicator and passes the request on unchanged. Each
 * callback hides the indicator before reporting success with its url and result object, a network
 * error, an error or empty data. A null view, as after detachView, makes every method a no-op.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeAreaFenceContract;
import com.beltatro.tracker.http.presenter.ChangeAreaFenceModel;
import com.beltatro.tracker.http.request.ChangeAreaFenceRequest;

public class ChangeAreaFencePresenter implements BaseContract.Presenter.RequestApi, ChangeAreaFenceContract.Model {
    private ChangeAreaFenceContract.Presenter model;
    private ChangeAreaFenceContract.View2 view;

    public ChangeAreaFencePresenter(ChangeAreaFenceContract.View2 view) {
        this.view = view;
        this.model = new ChangeAreaFenceModel(this);
    }

    @Override
    public void changeAreaFence(ChangeAreaFenceRequest changeAreaFenceRequest) {
        // If no view is attached the request is not sent, so nothing starts that has no screen to
        // report to.
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.changeAreaFence(changeAreaFenceRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeAreaFenceSuccess(url, basebean);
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
            this.view.changeAreaFenceError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeAreaFenceDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Clearing the view is all this does; replies after this point hit the null checks and are
        // ignored.
        this.view = null;
    }
}
