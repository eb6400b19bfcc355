/*
 * Loads one page of recharge records for an accessNo through a GetRechargeRecordPresenter that
 * calls back into this object, and drives a View2. loadRechargeRecord shows a wait view and sends
 * the request only when a view is attached. Each of the four callbacks hides the wait view and
 * forwards to the view's generic method of the same name. Errors and empty data are also logged
 * under the tag GetRechargeRecordP.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetRechargeRecordC;
import com.beltatro.tracker.http.presenter.GetRechargeRecordPresenter;
import com.beltatro.tracker.util.LogUtil;

public class RechargeRecordPresenter implements GetRechargeRecordC.GetRechargeRecordModel,
        BaseContract.Presenter.RequestApi {
    /**
     * A fixed log tag assigned in the constructor and used by onError and onDataNull.
     */
    private String tag;
    private GetRechargeRecordC.View2 view;
    private GetRechargeRecordC.GetRechargeRecordPresenter task;

    public RechargeRecordPresenter(GetRechargeRecordC.View2 view) {
        this.tag = "GetRechargeRecordP";
        this.view = view;
        // Passing this makes the task report its outcomes to the methods in this class.
        this.task = new GetRechargeRecordPresenter(this);
    }


    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onSuccess(message ,data);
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
        // The log is written before the null check, so the error is recorded even after
        // detachView.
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
        // After this, replies are still logged but no view is updated.
        view = null;
    }

    @Override
    public void loadRechargeRecord(String accessNo, int page, int rows) {
        // No request is sent without a view.
        if (view != null) {
            view.showWaitView(true);
            // page and rows pass through unchanged, and the wait view shown just before is hidden
            // by whichever callback fires.
            task.getRechargeRecord(accessNo, page,rows);
        }
    }
}
