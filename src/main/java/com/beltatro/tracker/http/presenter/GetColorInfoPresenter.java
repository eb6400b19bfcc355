/*
 * Loads the color list from the dictionary service and hands it to the view. The request is
 * subscribed on the io scheduler and observed on the Android main thread. Each HttpSubscriber
 * callback calls the view method of the matching kind.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetColorInfoC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DictApi;

public class GetColorInfoPresenter extends BaseModel implements GetColorInfoC.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public GetColorInfoPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getColorInfo() {
        DictApi dictApi = RetrofitUtil.getInstance().createService(DictApi.class);
        // The method takes no filter, so only the inherited userId and accessToken are sent, and
        // every call sends the same parameters while they stay unchanged.
        dictApi.listColors(userId,accessToken).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {

                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The body arrives as an untyped Object, and the view has to cast it.
                        view.onSuccess(msg,obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Server messages are reported to the view as errors.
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
