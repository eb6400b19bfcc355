/*
 * Fetches a recharge URL for an account. getRechargeUrl turns the wait view on and calls the
 * model. Each reply callback turns it off and forwards cmd, data or msg unchanged to the
 * GetRechargeUrlView method of the same name. onError and onDataNull log msg through LogUtil
 * before the view check, so failures are logged even after detachView has cleared the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetRechargeUrlC;
import com.beltatro.tracker.util.LogUtil;

/**
 * Bridges a GetRechargeUrlC.GetRechargeUrlView to the request-level presenter. Requests go out through model,
 * and results come back through the RequestApi callbacks below.
 */
public class GetRechargeUrlPresenter implements GetRechargeUrlC.GetRechargeUrlModel,BaseContract.Presenter.RequestApi{

    /**
     * Label for LogUtil.log in onError and onDataNull only; the success and network-error paths
     * write no log.
     */
    private String tag = "GetAlarmTypeInfoP";

    private GetRechargeUrlC.GetRechargeUrlView view;

    private GetRechargeUrlC.GetRechargeUrlPresenter model;

    public GetRechargeUrlPresenter(GetRechargeUrlC.GetRechargeUrlView view){
        this.view = view;
        // The full package name is needed because this class shares its simple name with the
        // model's class.
        model = new com.beltatro.tracker.http.presenter.GetRechargeUrlPresenter(this);
    }

    @Override
    public void getRechargeUrl(String account) {
        if (view != null) {
            view.showWaitView(true);
            model.getRechargeUrl(account);
        }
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
        LogUtil.log(tag, msg);
        if (view != null) {
            view.showWaitView(false);
            view.onError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        LogUtil.log(tag, msg);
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
