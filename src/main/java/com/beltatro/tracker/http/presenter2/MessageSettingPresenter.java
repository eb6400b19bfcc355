/*
 * Loads message settings for an accessNo through a GetMessageSettingPresenter that calls back into
 * this object, and drives a GetMessageSettingView. A wait view is shown before sending and hidden
 * in every callback. Success, error and empty data map to the view's message-setting methods,
 * while network errors go to onNetError. Errors and empty data are also logged under the tag
 * GifHeaderParser.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetMessageSettingC;
import com.beltatro.tracker.http.presenter.GetMessageSettingPresenter;
import com.beltatro.tracker.util.LogUtil;

public class MessageSettingPresenter implements GetMessageSettingC.GetMessageSettingModel, BaseContract.Presenter.RequestApi {
    private GetMessageSettingC.GetMessageSettingView view;
    private GetMessageSettingC.GetMessageSettingPresenter task;

    public MessageSettingPresenter(GetMessageSettingC.GetMessageSettingView view) {
        this.view = view;
        // The task takes this as its callback, which closes the loop back to the view.
        this.task = new GetMessageSettingPresenter(this);
    }

    @Override
    public void getMessageSetting(String accessNo) {
        // Without an attached view no request is sent, so nothing happens after detachView.
        if (view != null) {
            // Shown before sending so that each outcome below has a wait view to hide.
            view.showWaitView(true);
            task.getMessageSetting(accessNo);
        }
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getMessageSettingSuccess(message, data);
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
        // Logged before the view check, so errors are recorded even with no view attached.
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.showWaitView(false);
            view.getMessageSettingError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.showWaitView(false);
            // Empty data is routed to getMessageSettingDataNull, not to the error method.
            view.getMessageSettingDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Any reply still in flight is logged but not shown.
        view = null;
    }
}
