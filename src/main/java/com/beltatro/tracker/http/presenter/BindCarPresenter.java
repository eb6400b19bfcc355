/*
 * Sends a car-binding request for the signed-in user and relays the outcome to a view. bindCar
 * builds the CarApi addCar call from the userId and accessToken inherited from BaseModel plus the
 * caller's BindItemInfo. It then hands the call to RetrofitUtil.subscribe, wrapped in an
 * HttpSubscriber whose four outcome callbacks each forward to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.http.contract.AddBindItemContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.CarApi;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class BindCarPresenter extends BaseModel implements AddBindItemContract.Presenter{
    /**
     * Set once by the constructor. The callbacks call it without a null check, so it must be
     * non-null when a reply arrives.
     */
    private BaseContract.Presenter.RequestApi view;

    public BindCarPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void bindCar(BindItemInfo request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(CarApi.class).addCar(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Only the message reaches the view. The code and the reply object are dropped,
                // and the view always gets null as its object.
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
