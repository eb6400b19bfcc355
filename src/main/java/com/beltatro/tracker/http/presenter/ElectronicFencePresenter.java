/*
 * Adds a circular fence through FenceApi.addCircleFence. The request sends the inherited userId
 * and accessToken along with the caller's AddElectronicFenceRequest. The observable is handed to
 * RetrofitUtil.subscribe, which decides the threading, and HttpSubscriber routes the reply to four
 * callbacks that forward to the view.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.AddElectronicFenceContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;
import com.beltatro.tracker.http.request.AddElectronicFenceRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class ElectronicFencePresenter extends BaseModel implements AddElectronicFenceContract.Presenter{
    private BaseContract.Presenter.RequestApi view;

    public ElectronicFencePresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void addElectronicFence(AddElectronicFenceRequest request) {
        // userId and accessToken are read at this moment, so values set on BaseModel later do not
        // affect this request.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(FenceApi.class).addCircleFence(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Success reaches the view as the message with a null object. Nothing from the
                // reply body is passed on.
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
