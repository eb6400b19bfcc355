/*
 * Sends a WeChat unbind request from a view to the model class of the same simple name in the
 * presenter package, and reports the result. weChatUnBind shows the wait indicator and calls
 * unBindWeChat; each callback hides it and calls the matching view method. A null view makes every
 * method a no-op.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.WeChatUnBindContract;
import com.beltatro.tracker.http.request.WeChatUnBindRequest;

public class WeChatUnBindPresenter implements WeChatUnBindContract.Model, BaseContract.Presenter.RequestApi {
    private WeChatUnBindContract.Presenter model;
    private WeChatUnBindContract.View2 view;

    public WeChatUnBindPresenter(WeChatUnBindContract.View2 view) {
        this.view = view;
        // The fully qualified name is required because that model class shares this class's simple
        // name.
        this.model = new com.beltatro.tracker.http.presenter.WeChatUnBindPresenter(this);
    }

    @Override
    public void weChatUnBind(WeChatUnBindRequest weChatUnBindRequest) {
        if (this.view != null) {
            this.view.showWaitView(true);
            // The model's method is unBindWeChat, the reverse of this method's name.
            this.model.unBindWeChat(weChatUnBindRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.weChatUnBindSuccess(url, basebean);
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
            this.view.weChatUnBindError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.weChatUnBindDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
