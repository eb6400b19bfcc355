/*
 * Loads the electronic fence list through a GetFenceElectronicListPresenter that reports back to
 * this object, and forwards results to a FenceListView. Success, network errors, errors and empty
 * data map to the view's matching generic methods. Errors and empty data are also logged under the
 * tag GifHeaderParser. No wait view is involved, and the request is sent whether or not a view is
 * attached.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetFenceElectronicListC;
import com.beltatro.tracker.http.presenter.GetFenceElectronicListPresenter;
import com.beltatro.tracker.util.LogUtil;

public class FenceElectronicListPresenter implements GetFenceElectronicListC.FenceListModel, BaseContract.Presenter.RequestApi {
    private GetFenceElectronicListC.FenceListView view;
    private GetFenceElectronicListC.FenceListPresenter task;

    public FenceElectronicListPresenter(GetFenceElectronicListC.FenceListView view) {
        this.view = view;
        // This object is the task's callback, so the four outcome methods below receive its
        // results.
        this.task = new GetFenceElectronicListPresenter(this);
    }

    @Override
    public void getFenceList(String attribute, String direction, int keywordStart, int keywordEnd) {
        // The arguments are forwarded as given, with no view check and no validation.
        task.getFenceList(attribute, direction, keywordStart, keywordEnd);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.onSuccess(message, data);
        }
    }

    @Override
    public void onNetError(String message) {
        if (view != null) {
            view.onNetError(message);
        }
    }

    @Override
    public void onError(String message) {
        // This is logged before the view check, so it is recorded even after detachView.
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        // Empty data is logged in the same way as errors before any view is informed.
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.onDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Responses already in flight are still logged but not shown.
        view = null;
    }
}
