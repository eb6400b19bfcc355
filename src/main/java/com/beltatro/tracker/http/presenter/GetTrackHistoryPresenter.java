/*
 * Fetches the stored track of one device between two times and passes it to the view.
 * getTrackHistory subscribes on the io scheduler and observes on the Android main thread. Each of
 * the four HttpSubscriber outcomes forwards to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceHistoryContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

public class GetTrackHistoryPresenter extends BaseModel implements DeviceHistoryContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetTrackHistoryPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getTrackHistory(String deviceId, long startTime, long endTime) {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
        // startTime and endTime are passed as raw longs in that order, with no check here that
        // startTime comes before endTime.
        deviceApi.getHistoryTrail(userId, accessToken, deviceId, startTime, endTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The track data arrives at the view as obj, and the result code is
                        // ignored.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages reach the view as errors.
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
