/*
 * Fetches one fence by its id from the fence service and hands the result to the view.
 * getFenceInfo subscribes on the io scheduler and observes on the main thread. Each of the four
 * HttpSubscriber outcomes is forwarded to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetFenceInfoC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;

public class GetFenceInfoPresenter extends BaseModel implements GetFenceInfoC.GetFenceInfoPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetFenceInfoPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    /**
     * id is a boxed Integer and is passed to getFenceInfo unchanged, so it is not unboxed in this
     * method.
     */
    @Override
    public void getFenceInfo(Integer id) {
        FenceApi fenceApi = RetrofitUtil.getInstance().createService(FenceApi.class);
        fenceApi.getFenceInfo(userId,accessToken,id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The fence data goes to the view as obj, without the result code.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages reach the view as errors.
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
