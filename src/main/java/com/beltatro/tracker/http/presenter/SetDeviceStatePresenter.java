/*
 * Changes a device's state through DeviceApi.setDeviceState, sending the inherited userId and
 * accessToken with the SetDeviceStateRequest. RetrofitUtil.subscribe runs the observable, and
 * HttpSubscriber routes the reply to four callbacks that each forward to the view.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetDeviceStateContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;
import com.beltatro.tracker.http.request.SetDeviceStateRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class SetDeviceStatePresenter extends BaseModel implements SetDeviceStateContract.Presenter {
    /**
     * Set once by the constructor. It is called without a null check.
     */
    private BaseContract.Presenter.RequestApi view;

    public SetDeviceStatePresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void setDeviceState(SetDeviceStateRequest request) {
        // The session values are read here, when setDeviceState is called.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(DeviceApi.class).setDeviceState(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Only the message reaches the view. The object is always null and the code is
                // dropped.
                view.onSuccess(strMsg, null);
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
