/*
 * Sends a car query for a terminal type and channel through CarApi.queryCars and passes the reply
 * to the view. setDeviceState subscribes on the io scheduler and observes on the main thread. Each
 * of the four HttpSubscriber outcomes forwards to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetDeviceStateContract2;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.CarApi;

public class SetDeviceParamPresenter extends BaseModel implements SetDeviceStateContract2.SetDeviceStatePresenter {

    private BaseContract.Presenter.RequestApi view;

    public SetDeviceParamPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void setDeviceState(int terminalType, String channelId) {
        CarApi deviceApi = RetrofitUtil.getInstance().createService(CarApi.class);
        // terminalType and channelId follow the credentials in this method's order, and the call
        // made is queryCars, whose reply is what the view receives.
        deviceApi.queryCars(userId, accessToken,terminalType,channelId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object obj) {
                // The reply goes to the view as obj, with the result code ignored.
                view.onSuccess(msg, obj);
            }

            @Override
            public void onMessage(String msg) {
                // Messages become view errors.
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
