/*
 * Sends a ChangePasswordRequest for the current user through UserApi.changePassword and reports
 * the outcome to a RequestApi view. The userId and accessToken come from BaseModel. The observable
 * and an HttpSubscriber are handed to RetrofitUtil.subscribe, and each of the four callbacks maps
 * to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangePasswordContract2;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.ChangePasswordRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 修改密码Model
 */
public class ChangePasswordModel extends BaseModel
        implements ChangePasswordContract2.ChangePasswordPresenter{

    /**
     * Set once by the constructor. Every callback uses it with no null check, so it must be
     * non-null.
     */
    private BaseContract.Presenter.RequestApi view;
    public ChangePasswordModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void changePassword(ChangePasswordRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .changePassword(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Only the message reaches the view. Data is passed as null and the code is
                // dropped.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages arrive at the view as onError.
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
