/*
 * Sends two kinds of request through a WeChatInfoPresenter and splits the replies between two
 * views. sendRequest and loadData call the model directly. They never touch either view and show
 * no wait indicator, unlike most presenters in this package. Callbacks named first go to firstView
 * and those named second go to secondView. Each is guarded by its own null check, so one view can
 * be absent while the other still gets results.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.ChangePasswordContract;
import com.beltatro.tracker.http.presenter.WeChatInfoPresenter;

public class AccountPresenter implements ChangePasswordContract.Presenter.RequestApi, ChangePasswordContract.Model {
    private ChangePasswordContract.Presenter model;
    private ChangePasswordContract.View2.FirstView firstView;
    private ChangePasswordContract.View2.SecondView secondView;

    public AccountPresenter(ChangePasswordContract.View2.FirstView firstView, ChangePasswordContract.View2.SecondView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
        // The model is handed this object, whose on-methods below are the receiving end for its
        // results.
        model = new WeChatInfoPresenter(this);
    }

    @Override
    public void sendRequest(String code) {
        model.fetchWeChatToken(code);
    }

    @Override
    public void loadData(String openId, String accessToken) {
        // Parameters arrive as openId then accessToken, but the model takes accessToken first, so
        // the order is swapped here; keep it in step if either signature changes.
        model.fetchWeChatUserInfo(accessToken, openId);
    }

    @Override
    public void onFirstSuccess(String url, Object basebean) {
        if (firstView != null) {
            firstView.firstRequestSuccess(url, basebean);
        }
    }

    @Override
    public void onFirstNetError(String errorMsg) {
        if (firstView != null) {
            firstView.onNetError(errorMsg);
        }
    }

    @Override
    public void onFirstError(String errorMsg) {
        if (firstView != null) {
            firstView.firstRequestError(errorMsg);
        }
    }

    @Override
    public void onFirstDataNull(String msg) {
        if (firstView != null) {
            firstView.firstRequestDataNull(msg);
        }
    }

    @Override
    public void onSecondSuccess(String url, Object basebean) {
        if (secondView != null) {
            secondView.secondRequestSuccess(url, basebean);
        }
    }

    @Override
    public void onSecondNetError(String errorMsg) {
        if (secondView != null) {
            secondView.onNetError(errorMsg);
        }
    }

    @Override
    public void onSecondError(String errorMsg) {
        if (secondView != null) {
            secondView.secondRequestError(errorMsg);
        }
    }

    @Override
    public void onSecondDataNull(String msg) {
        if (secondView != null) {
            secondView.secondRequestDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Requests are still forwarded after this, but any later result is silently dropped by the
        // null checks.
        firstView = null;
        secondView = null;
    }


}
