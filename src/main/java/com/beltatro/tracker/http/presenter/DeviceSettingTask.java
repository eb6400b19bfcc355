/*
 * Loads detail for one bound item through CarApi.getCarDetail and reports the outcome to a
 * RequestApi callback. The request carries the inherited userId and accessToken plus the two ids.
 * It is subscribed on the RxJava io scheduler and observed on the Android main thread. Each of the
 * four HttpSubscriber outcomes maps directly onto one callback method, with no filtering or state
 * kept between calls.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetBindItemInfoContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.CarApi;

public class DeviceSettingTask extends BaseModel implements GetBindItemInfoContract.GetBindItemInfoPresenter {
    /**
     * The sole receiver of results. It is set in the constructor and must not be null, because the
     * relays call it unchecked.
     */
    private BaseContract.Presenter.RequestApi callback;

    public DeviceSettingTask(BaseContract.Presenter.RequestApi callback) {
        this.callback = callback;
    }

    @Override
    public void getBindItemInfo(String bindId, String carId) {
        // getCarDetail receives carId before bindId, which is the reverse of this method's
        // parameter order. Swapping them here would send the wrong ids.
        RetrofitUtil.getInstance().createService(CarApi.class)
                .getCarDetail(userId, accessToken, carId, bindId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // onResult forwards to callback.onSuccess with message and data unchanged.
                    @Override
                    public void onResult(int code, String message, Object data) {
                        // The code argument is discarded, so success handling cannot branch on it.
                        DeviceSettingTask.this.callback.onSuccess(message, data);
                    }

                    @Override
                    public void onMessage(String message) {
                        // HttpSubscriber's message outcome is surfaced as the callback's onError.
                        DeviceSettingTask.this.callback.onError(message);

                    }

                    @Override
                    public void onNetError(String message) {
                        DeviceSettingTask.this.callback.onNetError(message);

                    }

                    @Override
                    public void onDataNull(String message) {
                        DeviceSettingTask.this.callback.onDataNull(message);

                    }
                }));
    }
}
