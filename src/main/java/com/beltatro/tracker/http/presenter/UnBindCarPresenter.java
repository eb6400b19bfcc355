/*
 * Unbinds a car through DeviceApi.unbindCar, sending the inherited userId and accessToken with the
 * UnBindCarRequest. RetrofitUtil.subscribe runs the observable, and HttpSubscriber's four outcomes
 * are each forwarded to the matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.UnBindCarContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;
import com.beltatro.tracker.http.request.UnBindCarRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class UnBindCarPresenter extends BaseModel implements UnBindCarContract.Presenter{
    /**
     * Set once by the constructor. It is called without a null check.
     */
    private BaseContract.Presenter.RequestApi view;

    public UnBindCarPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void unBindCar(UnBindCarRequest request) {
        // The session values are read here, at call time.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(DeviceApi.class).unbindCar(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // The view receives the message and a null object. The code is dropped.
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
