/*
 * Fetches the alarm type list from DictApi.listAlarmTypes using the inherited userId and
 * accessToken, then reports the result to a RequestApi callback. The call runs on the RxJava io
 * scheduler and its outcome is observed on the Android main thread. An HttpSubscriber chooses one
 * of four methods, and each one forwards straight to the matching callback method, so whatever
 * owns the callback can update UI directly.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetAlarmTypeInfoC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DictApi;

public class AlarmTypeInfoTask extends BaseModel implements GetAlarmTypeInfoC.GetAlarmTypeInfoModel {
    /**
     * Receives every outcome. It is dereferenced without a check, so a null callback passed to the
     * constructor would throw only once a response arrives.
     */
    private BaseContract.Presenter.RequestApi callback;

    public AlarmTypeInfoTask(BaseContract.Presenter.RequestApi callback) {
        this.callback = callback;
    }

    @Override
    public void getAlarmTypeInfo() {
        // Each call builds a fresh DictApi proxy from the RetrofitUtil singleton and discards the
        // Subscription. Repeated calls therefore run in parallel, and each reaches the callback
        // separately.
        RetrofitUtil.getInstance()
                .createService(DictApi.class)
                .listAlarmTypes(userId, accessToken)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // onResult is the path that reaches callback.onSuccess, and it carries
                    // message and data through unchanged.
                    @Override
                    public void onResult(int code, String message, Object data) {
                        // The integer code is not forwarded, and only message and data reach the
                        // callback.
                        AlarmTypeInfoTask.this.callback.onSuccess(message, data);
                    }

                    @Override
                    public void onMessage(String message) {
                        // The message outcome becomes onError on the callback, which is the only
                        // error path apart from network errors and empty data.
                        AlarmTypeInfoTask.this.callback.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        AlarmTypeInfoTask.this.callback.onNetError(message);
                    }

                    @Override
                    public void onDataNull(String message) {
                        AlarmTypeInfoTask.this.callback.onDataNull(message);
                    }
                }));
    }
}
