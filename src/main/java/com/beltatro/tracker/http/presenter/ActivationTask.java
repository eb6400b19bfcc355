/*
 * Calls DeviceApi.getActivation for the current user and relays the outcome to the RequestApi
 * callback given at construction. getActivation sends the inherited userId and accessToken, runs
 * the request on the RxJava io scheduler and delivers the response on the Android main thread.
 * There an HttpSubscriber invokes one of four methods, and each is mapped one-to-one onto the
 * callback's success, error, network-error and empty-data methods.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetActivationC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

public class ActivationTask extends BaseModel implements GetActivationC.ActivationPresenter {
    /**
     * Set once in the constructor and called without a null check from every relay below, so it
     * must be non-null before getActivation is called.
     */
    private BaseContract.Presenter.RequestApi callback;

    public ActivationTask(BaseContract.Presenter.RequestApi callback) {
        this.callback = callback;
    }

    @Override
    public void getActivation() {
        // A new service proxy is created on each call. The Subscription returned by subscribe is
        // not kept, so the request keeps running until HttpSubscriber reports an outcome.
        RetrofitUtil.getInstance().createService(DeviceApi.class)
                .getActivation(userId, accessToken)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // Results that arrive through onResult are passed to callback.onSuccess, with
                    // message and data unchanged.
                    @Override
                    public void onResult(int code, String message, Object data) {
                        // The numeric code is dropped here, so a callback cannot tell different
                        // success codes apart.
                        ActivationTask.this.callback.onSuccess(message, data);
                    }

                    @Override
                    public void onMessage(String message) {
                        // HttpSubscriber's message outcome is reported to the callback as onError,
                        // not as a separate kind.
                        ActivationTask.this.callback.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        ActivationTask.this.callback.onNetError(message);
                    }

                    @Override
                    public void onDataNull(String message) {
                        ActivationTask.this.callback.onDataNull(message);

                    }
                }));
    }
}
