/*
 * Loads track history for a ukey over a time range through a GetTrackHistoryPresenter that reports
 * back to this object, and drives a View2. A wait view is shown before sending and hidden in each
 * of the four callbacks. Each outcome then goes to the view's generic method of the same name.
 * detachView clears the view so late results are dropped.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceHistoryContract;
import com.beltatro.tracker.http.presenter.GetTrackHistoryPresenter;

public class MileagePresenter implements DeviceHistoryContract.Model, BaseContract.Presenter.RequestApi {
    private DeviceHistoryContract.View2 view;
    private DeviceHistoryContract.Presenter task;

    public MileagePresenter(DeviceHistoryContract.View2 view) {
        this.view = view;
        // Constructed with this as its callback, so its results come back through the methods
        // below.
        this.task = new GetTrackHistoryPresenter(this);
    }

    @Override
    public void getTrackHistory(String ukey, long from, long to) {
        // Skipped without a view, so no request is sent after detachView.
        if (view != null) {
            view.showWaitView(true);
            // from and to are passed as given. This method does not check their order or units.
            task.getTrackHistory(ukey, from, to);
        }
    }

    @Override
    public void onSuccess(String message, Object data) {
        if(view != null){
            view.showWaitView(false);
            view.onSuccess(message,data);
        }
    }

    @Override
    public void onNetError(String message) {
        if(view != null){
            view.showWaitView(false);
            view.onNetError(message);
        }
    }

    @Override
    public void onError(String message) {
        if(view != null){
            view.showWaitView(false);
            // Errors and empty data both reach the view unlogged, through onError and onDataNull.
            view.onError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if(view != null){
            view.showWaitView(false);
            view.onDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // A request in flight is not stopped, and its result is discarded.
        view = null;
    }
}
