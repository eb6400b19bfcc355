/*
 * Sends a RealNameAuthenticationRequest for the current user through UserApi.authenticateRealName
 * and reports the outcome to a RequestApi view. The call carries the userId and accessToken
 * inherited from BaseModel. It runs on the RxJava io scheduler and delivers to an HttpSubscriber
 * on the Android main thread, whose four callbacks each map to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.RealNameAuthenticationContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.RealNameAuthenticationRequest;

/**
 * 实名认证Model
 */
public class RealNameAuthenticationModel extends BaseModel
        implements RealNameAuthenticationContract.Presenter{

    /**
     * Assigned once in the constructor and called directly by every callback with no null check,
     * so it must not be null.
     */
    private BaseContract.Presenter.RequestApi view;
    public RealNameAuthenticationModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void realNameAuthentication(RealNameAuthenticationRequest request) {
        // The schedulers are set inline here rather than through RetrofitUtil.subscribe.
        // subscribeOn(io) moves the network call off the caller's thread, and
        // observeOn(mainThread) runs the view callbacks on the UI thread.
        RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .authenticateRealName(userId, accessToken, request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // The result data goes to the view along with the message. The numeric code
                    // is not forwarded.
                    @Override
                    public void onResult(int code, String msg, Object data) {
                        view.onSuccess(msg, data);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Subscriber messages are surfaced to the view through onError.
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
