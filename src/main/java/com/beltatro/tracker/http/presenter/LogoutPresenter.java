/*
 * Logs the user out through UserApi.logout, sending the inherited userId and accessToken with the
 * LogoutRequest. The call is subscribed on the io scheduler and its callbacks run on the main
 * thread. HttpSubscriber's result, message, network-error and empty-data outcomes are forwarded to
 * the view's onSuccess, onError, onNetError and onDataNull.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.LogoutContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.LogoutRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注销控制器
 */
public class LogoutPresenter extends BaseModel implements LogoutContract.Presenter {
    private BaseContract.Presenter.RequestApi view;

    public LogoutPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void logout(LogoutRequest logoutRequest) {
        // userId and accessToken are read when logout runs. Nothing in this class changes them
        // afterwards.
        RetrofitUtil.getInstance().createService(UserApi.class).logout(userId, accessToken, logoutRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        // The reply object reaches the view unchanged. The code is dropped.
                        view.onSuccess(msg, object);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // The message outcome maps to onError.
                        view.onError(msg);
                    }

                    @Override
                    public void onNetError(String msg) {
                        view.onNetError(msg);
                    }

                    @Override
                    public void onDataNull(String msg) {
                        view.onDataNull(msg);
                    }
                }));
    }
}
