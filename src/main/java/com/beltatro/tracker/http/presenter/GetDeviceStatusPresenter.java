/*
 * Loads the regions under a parent region id from the dictionary service and sends them to the
 * view. getDeviceStatus subscribes on the io scheduler and observes on the main thread. Each
 * HttpSubscriber callback forwards to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.MessageListContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DictApi;

public class GetDeviceStatusPresenter extends BaseModel implements MessageListContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetDeviceStatusPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getDeviceStatus(String parentRegionId) {
        DictApi dictApi = RetrofitUtil.getInstance().createService(DictApi.class);
        // parentRegionId is passed after the credentials exactly as received.
        dictApi.listRegions(userId, accessToken, parentRegionId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {

                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The region data goes to the view as obj, without the result code.
                        view.onSuccess(msg,obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages are shown to the view as errors.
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
