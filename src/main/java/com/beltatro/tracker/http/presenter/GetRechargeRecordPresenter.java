/*
 * Fetches a page of recharge records for the given devices through UserApi and passes it to the
 * view. The request runs on the io scheduler and its callbacks are delivered on the main thread.
 * Each of the four HttpSubscriber outcomes calls one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetRechargeRecordC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;

public class GetRechargeRecordPresenter extends BaseModel implements GetRechargeRecordC.GetRechargeRecordPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetRechargeRecordPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getRechargeRecord(String deviceIds, int page, int pageSize) {
        UserApi userApi = RetrofitUtil.getInstance().createService(UserApi.class);
        // The arguments keep this method's order, deviceIds then page then pageSize, after the
        // credentials, and the paging values are not checked.
        userApi.getRechargeRecords(userId,accessToken,deviceIds, page,pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The record page goes to the view as obj, and the result code is dropped.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages are passed to the view as errors.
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
