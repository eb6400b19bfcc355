/*
 * Loads a list of area fences through a GetFenceAreaListPresenter created with this object as its
 * callback, and passes each outcome to a GetFenceAreaListView. Errors and empty data are logged
 * under the tag GifHeaderParser before the view is checked, so they are logged even after
 * detachView. No wait view is used. The request is sent regardless of whether a view is attached.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetFenceAreaListC;
import com.beltatro.tracker.util.LogUtil;

public class FenceAreaListPresenter implements GetFenceAreaListC.GetFenceAreaListModel, BaseContract.Presenter.RequestApi {

    private GetFenceAreaListC.GetFenceAreaListView view;
    private GetFenceAreaListC.GetFenceAreaListPresenter task;

    public FenceAreaListPresenter(GetFenceAreaListC.GetFenceAreaListView view) {
        this.view = view;
        // The task is constructed with this as its RequestApi callback, which routes its results
        // to the methods below.
        this.task = new com.beltatro.tracker.http.presenter.GetFenceAreaListPresenter(this);
    }

    @Override
    public void getFenceAreaList(String attribute, String direction, int keywordStart, int keywordEnd) {
        // The four arguments pass through unchanged.
        task.getFenceAreaList(attribute,direction,keywordStart,keywordEnd);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.onSuccess(message ,data);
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
        // Logging comes before the null check, so the message is recorded even when no view will
        // see it.
        LogUtil.log("GifHeaderParser",message);
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        LogUtil.log("GifHeaderParser",message);
        if (view != null) {
            view.onDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Later outcomes are still logged by onError and onDataNull but do not reach any view.
        view = null;
    }

}
