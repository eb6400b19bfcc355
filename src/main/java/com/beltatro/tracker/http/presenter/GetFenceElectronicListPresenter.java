/*
 * Fetches a page of circle fences for one device through FenceApi.listCircleFences and passes it
 * to the view. The call is subscribed on the io scheduler and observed on the main thread. Each
 * HttpSubscriber callback forwards to the matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetFenceElectronicListC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;

public class GetFenceElectronicListPresenter extends BaseModel implements GetFenceElectronicListC.FenceListPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetFenceElectronicListPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getFenceList(String deviceId,String deviceType,int page, int pageSize) {
        FenceApi fenceApi = RetrofitUtil.getInstance().createService(FenceApi.class);
        // deviceId goes last, after deviceType, page and pageSize, following listCircleFences'
        // order and not this method's. Changing the order would mix up the fields.
        fenceApi.listCircleFences(userId,accessToken,deviceType,page,pageSize,deviceId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The fence list is passed on as obj, and the result code is not used.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages are delivered to the view as errors.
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
