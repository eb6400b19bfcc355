/*
 * Sends a MessageSettingInfo from a view to a MessageSettingModel and reports back.
 * changeMessageSetting raises the wait indicator before calling the model. The four callbacks
 * lower it and then call the view's message-setting success, error or empty-data method, or the
 * shared onNetError for network failures. A null view, set by detachView, turns every method into
 * a no-op.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.bean.MessageSettingInfo;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeMessageSettingContract;
import com.beltatro.tracker.http.presenter.MessageSettingModel;

public class ChangeMessageSettingPresenter implements BaseContract.Presenter.RequestApi, ChangeMessageSettingContract.Model {
    private ChangeMessageSettingContract.Presenter model;
    private ChangeMessageSettingContract.View2 view;

    public ChangeMessageSettingPresenter(ChangeMessageSettingContract.View2 view) {
        this.view = view;
        this.model = new MessageSettingModel(this);
    }


    @Override
    public void changeMessageSetting(MessageSettingInfo messageSettingInfo) {
        // The request is skipped entirely when no view is attached, not merely left unreported.
        if (this.view != null) {
            this.view.showWaitView(true);
            // The view-facing changeMessageSetting forwards the MessageSettingInfo as is to the
            // model's changeMessageSetting.
            this.model.changeMessageSetting(messageSettingInfo);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            // Lowering the indicator before the view call pairs with the raise in
            // changeMessageSetting, so no outcome leaves it showing.
            this.view.showWaitView(false);
            this.view.changeMessageSettingSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeMessageSettingError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeMessageSettingDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
