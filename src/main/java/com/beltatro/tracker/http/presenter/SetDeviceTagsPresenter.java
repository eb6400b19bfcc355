/*
 * Sets a device's tags through DeviceApi.setDeviceTags, sending the inherited userId and
 * accessToken with the SetDeviceTagsRequest. RetrofitUtil.subscribe runs the observable, and
 * HttpSubscriber routes the reply to four callbacks that each forward to the view.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetDeviceTagsContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;
import com.beltatro.tracker.http.request.SetDeviceTagsRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class SetDeviceTagsPresenter extends BaseModel implements SetDeviceTagsContract.Presenter{
    /**
     * Set once by the constructor. It must be non-null when a reply arrives.
     */
    private BaseContract.Presenter.RequestApi view;

    public SetDeviceTagsPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void setDeviceTags(SetDeviceTagsRequest request) {
        // userId and accessToken are captured at call time.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(DeviceApi.class).setDeviceTags(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Success carries only the message. The view always receives null as its object,
                // and the code is dropped.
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
