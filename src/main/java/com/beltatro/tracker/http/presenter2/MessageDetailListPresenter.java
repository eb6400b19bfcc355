/*
 * Loads a page of message details through a GetMessageDetailListPresenter built with this object
 * as its callback, and relays each outcome to a MessageDetailListView. Success, network errors,
 * errors and empty data map to the view's generic methods of the same names. Errors and empty data
 * are also logged under the tag GifHeaderParser before the view is checked. detachView clears the
 * view so that later results reach no view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetMessageDetailListC;
import com.beltatro.tracker.http.presenter.GetMessageDetailListPresenter;
import com.beltatro.tracker.util.LogUtil;

public class MessageDetailListPresenter implements GetMessageDetailListC.MessageDetailListModel, BaseContract.Presenter.RequestApi {
    private GetMessageDetailListC.MessageDetailListView view;
    private GetMessageDetailListC.MessageDetailListPresenter task;

    public MessageDetailListPresenter(GetMessageDetailListC.MessageDetailListView view) {
        this.view = view;
        // Passing this routes the task's four outcomes to the methods below.
        this.task = new GetMessageDetailListPresenter(this);
    }

    @Override
    public void getMessageDetailList(String user, String serialNo, int messageTypeId, int pageSize, int pageNum) {
        // pageSize and pageNum pass through unchanged. The request is sent with or without a view, and
        // this class never shows or hides a wait view.
        task.getMessageDetailList(user, serialNo, messageTypeId, pageSize, pageNum);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            // The null check lets a page that arrives after detachView be dropped.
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
        // Logged even when no view is attached, because logging comes before the check.
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        // An empty page is treated like an error, being logged and then reported to the view as
        // onDataNull.
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.onDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // The request is not cancelled, and any reply is only logged.
        view = null;
    }
}
