/*
 * Requests a verification code for a user through UserApi and reports the outcome to the view.
 * getCheckNum chooses one of two endpoints from the request type. It then subscribes through
 * RetrofitUtil.subscribe with an HttpSubscriber whose callbacks each forward to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetCheckNumContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class GetCheckNumPresenter extends BaseModel implements GetCheckNumContract.GetCheckNumPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetCheckNumPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getCheckNum(GetCheckNumRequest checkNumRequest) {
        UserApi userApi = RetrofitUtil.getInstance().createService(UserApi.class);

        // Left unassigned here because both branches below must set it before the subscription
        // uses it.
        Observable<CommonResponse> observable;

        // type 3 is sent together with the logged-in user's credentials
        if (checkNumRequest.getType() == 3) {
            observable = userApi.sendVerifyCodeAuthed(userId, accessToken, checkNumRequest.getUser(), checkNumRequest.getType());
        } else {
            // Any other type value, for example 1, is sent with only the user and the type, and
            // carries neither userId nor accessToken.
            observable = userApi.sendVerifyCode(checkNumRequest.getUser(), checkNumRequest.getType());
        }

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object obj) {
                // Only the message reaches the view, because obj is replaced by null whichever
                // endpoint was called.
                view.onSuccess(msg,null);
            }

            @Override
            public void onMessage(String msg) {
                // Messages are passed to the view's error method.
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
