/*
 * Binds a WeChat account for a WeChatBindContract.View2. weChatBind shows the wait view and sends
 * the request through the model's bindWeChat. The model is the request-level presenter of the same
 * name, built with this object as its callback. Replies reach the view as weChatBindSuccess,
 * weChatBindError, weChatBindDataNull or onNetError, each after the wait view is hidden.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.WeChatBindContract;
import com.beltatro.tracker.http.request.WeChatBindRequest;

public class WeChatBindPresenter implements WeChatBindContract.Model,BaseContract.Presenter.RequestApi {

    private WeChatBindContract.View2 view;

    private WeChatBindContract.Presenter model;

    public WeChatBindPresenter(WeChatBindContract.View2 view) {
        this.view = view;
        model = new com.beltatro.tracker.http.presenter.WeChatBindPresenter(this);
    }


    @Override
    public void weChatBind(WeChatBindRequest request) {
        if (view != null) {
            view.showWaitView(true);
            // The method on the model is bindWeChat, not weChatBind; only the name on this side
            // differs.
            model.bindWeChat(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.weChatBindSuccess(cmd, data);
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
            view.weChatBindError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.weChatBindDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Later replies then stop at the null checks.
        view = null;
    }

}
