/*
 * Updates device tags for a SetDeviceTagsContract.View2. setDeviceTags turns the wait view on and
 * forwards the SetDeviceTagsRequest to the request-level presenter, which holds this object as its
 * callback. Each of the four replies hides the wait view and then goes to setDeviceTagsSuccess,
 * setDeviceTagsError, setDeviceTagsDataNull or the view's onNetError.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetDeviceTagsContract;
import com.beltatro.tracker.http.request.SetDeviceTagsRequest;

public class SetDeviceTagsPresenter implements SetDeviceTagsContract.Model,BaseContract.Presenter.RequestApi {

    private SetDeviceTagsContract.View2 view;

    private SetDeviceTagsContract.Presenter model;

    public SetDeviceTagsPresenter(SetDeviceTagsContract.View2 view){
        this.view = view;
        // The model is made once here and reused for every setDeviceTags call on this instance.
        model = new com.beltatro.tracker.http.presenter.SetDeviceTagsPresenter(this);
    }


    @Override
    public void setDeviceTags(SetDeviceTagsRequest request) {
        if (view != null) {
            view.showWaitView(true);
            model.setDeviceTags(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.setDeviceTagsSuccess(cmd, data);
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
            view.setDeviceTagsError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.setDeviceTagsDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Replies that arrive later stop at the null checks and never reach the view.
        view = null;
    }
}
