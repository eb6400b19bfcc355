/*
 * Sends a DeviceBindRequest for the current user through UserApi.bindDevice, not DeviceApi, and
 * reports the outcome to a RequestApi view. The userId and accessToken are inherited from
 * BaseModel. The observable and an HttpSubscriber go to RetrofitUtil.subscribe, and each callback
 * forwards its message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceBindContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.DeviceBindRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 绑定设备Model
 */
public class DeviceBindModel extends BaseModel
        implements DeviceBindContract.DeviceBindPresenter{

    /**
     * Assigned once in the constructor and called directly by every callback, so it must not be
     * null.
     */
    private BaseContract.Presenter.RequestApi view;

    public DeviceBindModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void deviceBind(DeviceBindRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .bindDevice(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The view sees only the message. Data is replaced by null and the code is
                // ignored.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages are reported through onError.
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
