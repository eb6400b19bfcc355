/*
 * Sends a ChangeElectronicFenceRequest for the current user through FenceApi.updateCircleFence and
 * reports the outcome to a RequestApi view. The call carries the userId and accessToken inherited
 * from BaseModel. The observable and an HttpSubscriber go to RetrofitUtil.subscribe, and each of
 * the four callbacks forwards its message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeElectronicFenceContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;
import com.beltatro.tracker.http.request.ChangeElectronicFenceRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 修改电子围栏Model
 */
public class ChangeElectronicFenceModel extends BaseModel
        implements ChangeElectronicFenceContract.Presenter{

    /**
     * Set once by the constructor and used by every callback without a null check, so it must be
     * non-null.
     */
    private BaseContract.Presenter.RequestApi view;

    public ChangeElectronicFenceModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void changeElectronicFence(ChangeElectronicFenceRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(FenceApi.class)
                .updateCircleFence(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Only the message is forwarded. The response data is passed as null and the code
                // is dropped.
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
