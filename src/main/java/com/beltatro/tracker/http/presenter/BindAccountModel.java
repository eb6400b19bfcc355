/*
 * Binds an email address or a phone number to the current user through UserApi and reports each
 * outcome to a BindAccountView. Both methods build the call with the inherited userId and
 * accessToken. Each passes the observable and an HttpSubscriber to RetrofitUtil's shared subscribe
 * method. The two methods share one view but use separate callback sets, one per bind type.
 */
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
     * Receives both email and phone results. It is set once in the constructor and called without
     * a null check, so it must not be null.
     */
    private BindAccountContract.Presenter.BindAccountView view;

    public BindAccountModel(BindAccountContract.Presenter.BindAccountView view){
        this.view = view;
    }

    @Override
    public void bindEmail(BindEmailRequest request) {
        // Email bind. Its results go to the onEmailBind callbacks.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .bindEmail(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // As with the phone bind, only the message reaches the view. The data is replaced
                // by null and the code is ignored.
                view.onEmailBindSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // The subscriber's message is reported through the email-specific error callback,
                // not a generic onError.
                view.onEmailBindError(msg);
            }

            @Override
            public void onNetError(String msg) {
                view.onEmailBindNetError(msg);
            }

            @Override
            public void onDataNull(String msg) {
                // A null-data report is also kept on the email channel, so every email outcome
                // maps to one onEmailBind method.
                view.onEmailBindDataNull(msg);
            }
        }));
    }

    @Override
    public void bindPhone(BindPhoneRequest request) {
        // Phone bind. Its results go only to the onPhoneBind callbacks, so the view can tell
        // them apart from email results.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .bindPhone(userId, accessToken, request);
        // Each call starts its own subscription. Nothing here cancels or merges an earlier email
        // or phone request.
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The result message only; the data is passed as null.
                view.onPhoneBindSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                view.onPhoneBindError(msg);
            }

            @Override
            public void onNetError(String msg) {
                view.onPhoneBindNetError(msg);
            }

            @Override
            public void onDataNull(String msg) {
                view.onPhoneBindDataNull(msg);
            }
        }));
    }
}
