/*
 * Sends a ChangeAlertSpeedRequest for the current user through DeviceApi.updateAlertSpeed and
 * reports the outcome to a RequestApi view. The request carries the userId and accessToken
 * inherited from BaseModel. The observable and an HttpSubscriber go to RetrofitUtil.subscribe, and
 * each of the four callbacks forwards its message to a matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeAlertSpeedContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;
import com.beltatro.tracker.http.request.ChangeAlertSpeedRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 修改超速设置
 */
public class ChangeAlertSpeedModel extends BaseModel
        implements ChangeAlertSpeedContract.Presenter{

    /**
     * Set once by the constructor. Every callback calls it with no null check, so it must be
     * non-null.
     */
    private BaseContract.Presenter.RequestApi view;

    public ChangeAlertSpeedModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void changeAlertSpeed(ChangeAlertSpeedRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(DeviceApi.class)
                .updateAlertSpeed(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Only the message reaches the view. Data is passed as null and the code is
                // dropped.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages arrive at the view as onError.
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
