/*
 * Sends a DeleteFenceRequest for the current user through FenceApi.deleteFence and reports the
 * outcome to a RequestApi view. The userId and accessToken are inherited from BaseModel. The
 * observable and an HttpSubscriber are passed to RetrofitUtil.subscribe, and each of the four
 * callbacks forwards its message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeleteFenceContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.FenceApi;
import com.beltatro.tracker.http.request.DeleteFenceRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 删除围栏Model
 */
public class DeleteFenceModel extends BaseModel
        implements DeleteFenceContract.DeleteFencePresenter{

    /**
     * Set once by the constructor and used by every callback without a null check, so it must be
     * non-null.
     */
    private BaseContract.Presenter.RequestApi view;

    public DeleteFenceModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void deleteFence(DeleteFenceRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(FenceApi.class)
                .deleteFence(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Only the message is forwarded. Data is passed as null and the code is dropped.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages reach the view as onError.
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
