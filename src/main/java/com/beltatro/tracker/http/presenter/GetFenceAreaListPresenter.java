/*
 * Fetches a page of area fences for one device from the fence service and forwards it to the view.
 * The request runs on the io scheduler and its callbacks are delivered on the main thread. Each of
 * the four HttpSubscriber outcomes calls one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetFenceAreaListC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;

public class GetFenceAreaListPresenter extends BaseModel implements GetFenceAreaListC.GetFenceAreaListPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetFenceAreaListPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getFenceAreaList(String deviceId,String deviceType,int page, int pageSize) {
        FenceApi fenceApi = RetrofitUtil.getInstance().createService(FenceApi.class);
        // The argument order differs from this method's parameters. deviceType, page and pageSize
        // come before deviceId, which is the order listAreaFences takes them in, so swapping them
        // here would send the values to the wrong fields.
        fenceApi.listAreaFences(userId,accessToken,deviceType,page,pageSize,deviceId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The fence page reaches the view as obj, and the result code is dropped.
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
