package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceHistoryContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

/**
 * Fetches the track history of one device between two times and relays the result to the view.
 */
public class GetTrackHistoryPresenter extends BaseModel implements DeviceHistoryContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    /**
     * The view must not be null, because every callback calls it without a check.
     */
    public GetTrackHistoryPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getTrackHistory(String deviceId, long startTime, long endTime) {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
        // startTime and endTime are forwarded unchanged, and no order between them is checked
        // here.
        deviceApi.getHistoryTrail(userId, accessToken, deviceId, startTime, endTime)
                .d(rx.e.c.e())
                .a(rx.android.b.a.a())
                .b(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        // The status code is dropped, and only msg and obj reach the view.
                        view.handleFailure(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        view.handleMessage(msg);
                    }

                    @Override
                    public void onNetError(String msg) {
                        view.handleNetError(msg);
                    }

                    @Override
                    public void onDataNull(String msg) {
                        view.handleDataNull(msg);
                    }
                }));

    }
}
