/*
 * Loads the tag list of one device through DeviceApi.listDeviceTags and forwards it to the view.
 * The request runs on the io scheduler and results return on the main thread. Each of the four
 * HttpSubscriber outcomes maps onto one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceStatusContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

public class GetDeviceInfoPresenter extends BaseModel implements DeviceStatusContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetDeviceInfoPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getDeviceInfo(String deviceId) {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
        // The request actually sent is listDeviceTags for the given deviceId, with the inherited
        // userId and accessToken in front.
        deviceApi.listDeviceTags(userId,accessToken,deviceId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The result code is dropped, and the tags arrive at the view as the
                        // untyped obj.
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
