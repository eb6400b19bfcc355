/*
 * requestVersionList takes no arguments and goes straight to ClearCachePresenter's
 * requestVersionList. Whatever the model reports is handed to the view through the matching
 * onSuccess, onNetError, onError or onDataNull, with the wait view hidden first in every case.
 * detachView only clears the view, so replies after it are ignored but the model stays in place.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.MessageReadContract;
import com.beltatro.tracker.http.presenter.ClearCachePresenter;

/**
 * Routes the MessageReadContract version-list request to ClearCachePresenter, which reports back
 * through the callbacks below.
 */
public class MessageReadPresenter implements MessageReadContract.Model,BaseContract.Presenter.RequestApi {

    private MessageReadContract.View2 view;

    private MessageReadContract.Presenter model;

    public MessageReadPresenter(MessageReadContract.View2 view) {
        this.view = view;
        model = new ClearCachePresenter(this);
    }

    @Override
    public void requestVersionList() {
        // The wait view is not shown and view is not checked before this call, so it runs even
        // with no view attached.
        model.requestVersionList();
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onSuccess(cmd, data);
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
            view.onError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.onDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

}
