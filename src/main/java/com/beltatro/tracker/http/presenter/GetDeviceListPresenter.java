/*
 * Queries a filtered, paged device list by building a full relative URL and passing it to
 * DeviceApi.getDeviceTrail. The fixed part carries terminalType 1, the credentials, the paging and
 * the user value. Optional filters are appended only when they are set. The response is observed
 * on the main thread and forwarded to the view.
 */
package com.beltatro.tracker.http.presenter;

import android.text.TextUtils;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceTrailListContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

public class GetDeviceListPresenter extends BaseModel implements DeviceTrailListContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetDeviceListPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getDeviceTrailList(String deviceId, String deviceState, String alarmType, String tags, int pageSize, int page) {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
        // deviceId fills the user parameter and page fills pageNum, so pageSize 20 and page 2 give
        // "&pageSize=20&pageNum=2". Values are concatenated as they are, so a null deviceId
        // becomes the text "null".
        String url = "device/device/clientFilterDevicesList.do?terminalType=1&userId=" + userId + "&accessToken=" + accessToken +
                "&pageSize=" + pageSize + "&pageNum=" + page + "&user=" + deviceId;

        // optional filters are only added when they are set
        if (!TextUtils.isEmpty(deviceState)) url += "&runningState=" + deviceState;
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the parameter out,
        // while for example alarmType "3" adds "&warningType=3".
        if (!TextUtils.isEmpty(alarmType)) url += "&warningType=" + alarmType;
        if (!TextUtils.isEmpty(tags)) url += "&tags=" + tags;

        // The whole query is already in the URL string, so getDeviceTrail takes no other
        // arguments.
        deviceApi.getDeviceTrail(url).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {

                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The list reaches the view as the untyped obj, and the result code is
                        // ignored.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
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
