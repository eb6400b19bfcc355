/*
 * Sends a new area fence to the fence service and reports the outcome to the view given at
 * construction. addAreaFence builds the FenceApi call with the inherited userId and accessToken
 * and hands it to RetrofitUtil.subscribe. Each of the four HttpSubscriber callbacks then forwards
 * to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.AddAreaFenceContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;
import com.beltatro.tracker.http.request.AddAreaFenceRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class AddAreaFencePresenter extends BaseModel implements AddAreaFenceContract.Presenter {
    /**
     * The only receiver of results; every callback below calls it, so it has to be set before a
     * response can arrive.
     */
    private BaseContract.Presenter.RequestApi view;

    public AddAreaFencePresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void addAreaFence(AddAreaFenceRequest addAreaFenceRequest) {
        FenceApi fenceApi = RetrofitUtil.getInstance().createService(FenceApi.class);
        // The request object goes out whole as the third argument, and the credentials are read
        // when this method runs.
        Observable<CommonResponse> observable = fenceApi.addAreaFence(userId, accessToken, addAreaFenceRequest);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object obj) {
                // The result code and the body in obj are both dropped, so on success the view
                // only gets the message.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Messages from the callback are reported to the view as errors.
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
