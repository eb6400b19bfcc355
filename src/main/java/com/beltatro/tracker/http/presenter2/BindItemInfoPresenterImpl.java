/*
 * Connects a GetBindItemInfoView to a DeviceSettingTask. getBindItemInfo shows the wait view and
 * hands key and type to the task, which reports back through the four callbacks here. Each
 * callback hides the wait view and forwards to the matching view method, and network errors go to
 * the view's generic onNetError. After detachView clears the view, requests are not sent and
 * results are dropped.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetBindItemInfoContract;
import com.beltatro.tracker.http.presenter.DeviceSettingTask;

public class BindItemInfoPresenterImpl implements BaseContract.Presenter.RequestApi,
        GetBindItemInfoContract.GetBindItemInfoModel {

    private GetBindItemInfoContract.GetBindItemInfoPresenter model;

    private GetBindItemInfoContract.GetBindItemInfoView view;

    public BindItemInfoPresenterImpl(GetBindItemInfoContract.GetBindItemInfoView view) {
        this.view = view;
        // The task receives this object as its callback, so its outcome returns through onSuccess,
        // onError, onNetError or onDataNull.
        model = new DeviceSettingTask(this);
    }


    @Override
    public void getBindItemInfo(String key, String type) {
        if (view != null) {
            view.showWaitView(true);
            model.getBindItemInfo(key, type);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.getBindItemInfoSuccess(msg, data);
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
            view.getBindItemInfoError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.getBindItemInfoDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
