/*
 * Connects a FenceSettingView to a TrackQueryModel for a paged device search. searchDevices shows
 * the wait view and passes user, keywords, page size and page number to the model. The model's
 * results return through the callbacks here, each of which hides the wait view and calls the
 * view's fence-setting methods. Network errors go to the view's generic onNetError, and detachView
 * clears the view so later results are dropped.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.FenceSettingContract;
import com.beltatro.tracker.http.presenter.TrackQueryModel;

public class DeviceCommandPresenterImpl implements BaseContract.Presenter.RequestApi,
        FenceSettingContract.FenceSettingModel {

    private FenceSettingContract.FenceSettingPresenter model;

    private FenceSettingContract.FenceSettingView view;

    public DeviceCommandPresenterImpl(FenceSettingContract.FenceSettingView view) {
        this.view = view;
        model = new TrackQueryModel(this);
    }

    @Override
    public void searchDevices(String user, String keywords, int pageSize, int pageNum) {
        if (view != null) {
            view.showWaitView(true);
            model.searchDevices(user, keywords, pageSize, pageNum);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            // A successful search is delivered to the view as fenceSettingSuccess, with the server
            // message and the returned data unchanged.
            view.fenceSettingSuccess(msg, data);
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
            view.fenceSettingError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.fenceSettingDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
