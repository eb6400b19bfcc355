package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BindAccountContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.BindEmailRequest;
import com.beltatro.tracker.http.request.BindPhoneRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 绑定邮箱
 */
public class BindAccountModel extends BaseModel
        implements BindAccountContract.Presenter{

    /**
     * This view has separate phone callbacks, so one model and view can serve both the email bind
     * and the phone bind.
     */
    private BindAccountContract.Presenter.BindAccountView view;

    public BindAccountModel(BindAccountContract.Presenter.BindAccountView view){
        this.view = view;
    }

    @Override
    public void bindEmail(BindEmailRequest request) {
        // Email bind. Its results go to the onSecond callbacks.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .bindEmail(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Only the message reaches the view; the data is passed as null and the code is
                // dropped.
                view.onSecondSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                view.onSecondError(msg);
            }

            @Override
            public void onNetError(String msg) {
                view.onSecondNetError(msg);
            }

            @Override
            public void onDataNull(String msg) {
                view.onSecondDataNull(msg);
            }
        }));
    }

    @Override
    public void bindPhone(BindPhoneRequest request) {
        // Phone bind. Its results go only to the onFirst callbacks, so the view can tell
        // them apart from email results.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .bindPhone(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The failure message only; the data is passed as null.
                view.onFirstSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                view.onFirstError(msg);
            }

            @Override
            public void onNetError(String msg) {
                view.onFirstNetError(msg);
            }

            @Override
            public void onDataNull(String msg) {
                view.onFirstDataNull(msg);
            }
        }));
    }
}
