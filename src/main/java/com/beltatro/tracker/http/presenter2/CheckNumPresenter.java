/*
 * Requests a check number through a GetCheckNumPresenter that reports back to this object, then
 * forwards each outcome to a GetCheckNumView. Success, error and empty data map to the view's
 * check-number methods, while network errors use the view's generic onNetError. No wait view is
 * shown or hidden. After detachView, results are dropped.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetCheckNumContract;
import com.beltatro.tracker.http.presenter.GetCheckNumPresenter;
import com.beltatro.tracker.http.request.GetCheckNumRequest;

public class CheckNumPresenter implements BaseContract.Presenter.RequestApi, GetCheckNumContract.GetCheckNumModel {
    private GetCheckNumContract.GetCheckNumView view;
    private GetCheckNumContract.GetCheckNumPresenter task;

    public CheckNumPresenter(GetCheckNumContract.GetCheckNumView view) {
        this.view = view;
        this.task = new GetCheckNumPresenter(this);
    }

    @Override
    public void getCheckNum(GetCheckNumRequest request) {
        // The request object passes through unchanged, and it is sent even when no view is
        // attached.
        task.getCheckNum(request);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            // The null check lets a response that arrives after detachView be ignored.
            view.getCheckNumSuccess(message,data);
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
        if (view != null) {
            // Errors go to getCheckNumError, not to a generic error method.
            view.getCheckNumError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.getCheckNumDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Clearing the view does not stop a request already sent.
        view = null;
    }
}
