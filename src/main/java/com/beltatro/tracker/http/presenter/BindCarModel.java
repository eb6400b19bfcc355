/*
 * Sends a BindCarRequest for the current user through DeviceApi.bindCar and routes the outcome to
 * a RequestApi view. The call carries the userId and accessToken inherited from BaseModel. The
 * observable and an HttpSubscriber go to RetrofitUtil.subscribe, and each callback forwards its
 * message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.BindCarContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;
import com.beltatro.tracker.http.request.BindCarRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 绑定车辆Model
 */
public class BindCarModel extends BaseModel
        implements BindCarContract.Presenter{

    /**
     * Set once by the constructor and used directly by every callback, so it must be non-null.
     */
    private BaseContract.Presenter.RequestApi view;

    public BindCarModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void bindCar(BindCarRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(DeviceApi.class)
                .bindCar(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The view gets the message only. Data is passed as null and the code is ignored.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages reach the view as onError.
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
