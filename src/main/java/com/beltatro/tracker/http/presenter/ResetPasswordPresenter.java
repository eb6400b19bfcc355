/*
 * Requests a user's information by name through UserApi.getUserInfo and reports the reply to a
 * view. The inherited userId and accessToken are sent along with the userName. The call runs on
 * the io scheduler, callbacks arrive on the main thread, and each HttpSubscriber outcome is
 * forwarded to the matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.UserInfoContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter extends BaseModel implements UserInfoContract.Presenter {
    /**
     * Set once by the constructor. It is called without a null check.
     */
    private BaseContract.Presenter.RequestApi view;

    public ResetPasswordPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getUserInfo(String userName) {
        // userName selects whose information is requested and is sent as given.
        RetrofitUtil.getInstance().createService(UserApi.class).getUserInfo(userId, accessToken, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        // The user information arrives as object and is passed on unchanged. The
                        // code is discarded.
                        view.onSuccess(msg, object);
                    }

                    @Override
                    public void onMessage(String msg) {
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
