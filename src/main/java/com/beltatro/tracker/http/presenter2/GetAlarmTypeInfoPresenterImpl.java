/*
 * Connects a GetAlarmTypeInfoView to an AlarmTypeInfoTask that loads alarm type information.
 * getAlarmTypeInfo asks the task directly, and its result comes back through the callbacks here.
 * Each callback hides the wait view and forwards to the view's matching method, with network
 * errors going to its generic onNetError. Error and empty-data messages are logged under the tag
 * field, and detachView clears the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetAlarmTypeInfoC;
import com.beltatro.tracker.http.presenter.AlarmTypeInfoTask;
import com.beltatro.tracker.util.LogUtil;

public class GetAlarmTypeInfoPresenterImpl implements GetAlarmTypeInfoC.GetAlarmTypeInfoContractPresenter, BaseContract.Presenter.RequestApi {

    private String tag ="GetAlarmTypeInfoP";
    private GetAlarmTypeInfoC.GetAlarmTypeInfoView view;
    private GetAlarmTypeInfoC.GetAlarmTypeInfoModel model;

    public GetAlarmTypeInfoPresenterImpl(GetAlarmTypeInfoC.GetAlarmTypeInfoView view) {
        this.view = view;
        model = new AlarmTypeInfoTask(this);
    }

    @Override
    public void getAlarmTypeInfo() {
        // Unlike the callbacks, this request neither checks the view nor shows the wait view, so
        // it is sent even after detachView.
        model.getAlarmTypeInfo();
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getAlarmTypeInfoSuccess(msg,data);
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
        // The message is logged before the view check, so failures are recorded even when no view
        // remains.
        LogUtil.log(tag, msg);
        if (view != null) {
            view.showWaitView(false);
            view.getAlarmTypeInfoError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        LogUtil.log(tag, msg);
        if (view != null) {
            view.showWaitView(false);
            view.getAlarmTypeInfoDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
