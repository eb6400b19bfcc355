/*
 * Loads the detail record of one device through DeviceApi.getDeviceDetail and forwards it to the
 * view. The request is subscribed on the io scheduler and observed on the main thread. Each
 * HttpSubscriber callback calls the matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceInfoContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

public class GetVehicleInfoPresenter extends BaseModel implements DeviceInfoContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetVehicleInfoPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getDeviceInfo(String deviceId) {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
        // deviceId follows the inherited credentials and is sent unchanged, and the request
        // actually made is getDeviceDetail.
        deviceApi.getDeviceDetail(userId,accessToken,deviceId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The detail record is passed to the view as obj, and the result code is
                        // dropped.
                        view.onSuccess(msg,obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages are delivered to the view as errors.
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
