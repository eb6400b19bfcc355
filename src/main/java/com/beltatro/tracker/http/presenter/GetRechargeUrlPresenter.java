/*
 * Requests order data for the given devices through UserApi.getOrderByDevices and hands it to the
 * view. getRechargeUrl subscribes on the io scheduler and observes on the main thread. Each
 * HttpSubscriber callback forwards to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetRechargeUrlC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;

public class GetRechargeUrlPresenter extends BaseModel implements GetRechargeUrlC.GetRechargeUrlPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetRechargeUrlPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getRechargeUrl(String deviceIds) {
        UserApi userApi = RetrofitUtil.getInstance().createService(UserApi.class);
        // Only accessToken and deviceIds are sent here, and the inherited userId is not part of
        // this call, unlike the other requests in these presenters.
        userApi.getOrderByDevices(accessToken,deviceIds).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The order data reaches the view as obj, without the result code.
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
