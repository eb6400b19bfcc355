/*
 * getTagList shows the wait view and asks the model for the tag list with the given password
 * string. Replies come back on the RequestApi callbacks and are mapped onto the view's alarm-type
 * methods, while network errors go to the view's generic onNetError. onError and onDataNull also
 * write msg to LogUtil under tag, and they do so even when no view is attached.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SettingContract;
import com.beltatro.tracker.util.LogUtil;

/**
 * Routes SettingContract user-tag requests to ChangePasswordPresenter, with this object as its
 * result callback.
 */
public class GetAlarmTypePresenter implements SettingContract.Model,BaseContract.Presenter.RequestApi{

    /**
     * Log tag used by onError and onDataNull only.
     */
    private String tag = "GetAlarmTypeInfoP";

    private SettingContract.View2 view;

    private SettingContract.Presenter model;

    public GetAlarmTypePresenter(SettingContract.View2 view){
        this.view = view;
        model = new com.beltatro.tracker.http.presenter.ChangePasswordPresenter(this);
    }

    @Override
    public void getTagList(String password) {
        if (view != null) {
            view.showWaitView(true);
            model.getTagList(password);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            // Here the result reaches the view before the wait view is turned off, which is the
            // reverse of the order in onError and onDataNull.
            view.onAlarmTypesSuccess(cmd,data);
            view.showWaitView(false);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (view != null) {
            view.onNetError(msg);
            view.showWaitView(false);
        }
    }

    @Override
    public void onError(String msg) {
        LogUtil.log(tag, msg);
        if (view != null) {
            view.showWaitView(false);
            view.onAlarmTypesError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        LogUtil.log(tag, msg);
        if (view != null) {
            view.showWaitView(false);
            view.onAlarmTypesDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }
}
