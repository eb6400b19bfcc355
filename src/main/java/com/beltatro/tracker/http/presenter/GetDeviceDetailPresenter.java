/*
 * Fetches monitoring information for one device from the statistics service and passes it to the
 * view. getCarInfo subscribes on the io scheduler and observes on the main thread. The callbacks
 * forward the message, body or error text to the view, dropping only the result code.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.CarInfoContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.StatisticsApi;

public class GetDeviceDetailPresenter extends BaseModel implements CarInfoContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetDeviceDetailPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getCarInfo(String deviceId) {
        StatisticsApi dictApi = RetrofitUtil.getInstance().createService(StatisticsApi.class);
        // deviceId is sent as given, after the credentials, and nothing is checked or trimmed
        // here.
        dictApi.getMonitorInfo(userId, accessToken, deviceId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The monitoring data reaches the view untouched as obj, so the view
                        // decides its type.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // A message callback becomes a view error.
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
