/*
 * Requests the general message list through a GetMessageGeneralListPresenter that reports back to
 * this object, and forwards results to a MessageGeneralListView. Every callback hides the wait
 * view before informing the view, but getMessageGeneralList never shows one. Errors and empty data
 * are logged under the tag field before the view check. detachView clears the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetMessageGeneralListC;
import com.beltatro.tracker.http.presenter.GetMessageGeneralListPresenter;
import com.beltatro.tracker.util.LogUtil;

public class MessageGeneralListPresenter implements GetMessageGeneralListC.MessageGeneralListPresenterContract, BaseContract.Presenter.RequestApi {
    /**
     * A fixed tag set in the constructor and used only for the error and empty-data logs.
     */
    private String tag;

    private GetMessageGeneralListC.MessageGeneralListView view;
    private GetMessageGeneralListC.MessageGeneralListModel task;

    public MessageGeneralListPresenter(GetMessageGeneralListC.MessageGeneralListView view) {
        this.tag = "GetAlarmTypeInfoP";
        this.view = view;
        // Built with this as its RequestApi callback, so its outcomes arrive at the methods below.
        this.task = new GetMessageGeneralListPresenter(this);
    }

    @Override
    public void getMessageGeneralList() {
        // Sent without a view check and without showing a wait view.
        task.getMessageGeneralList();
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onSuccess(message, data);
        }
    }

    @Override
    public void onNetError(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.onNetError(message);
        }
    }

    @Override
    public void onError(String message) {
        // The log is written before the null check, so it is recorded even after detachView.
        LogUtil.log(tag, message);
        if (view != null) {
            view.showWaitView(false);
            view.onError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        LogUtil.log(tag, message);
        if (view != null) {
            view.showWaitView(false);
            view.onDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Later responses are still logged, but no view is touched.
        view = null;
    }
}
