/*
 * Sends a ChangePhotoRequest for the current user through UserApi.changePhoto and reports the
 * outcome to a RequestApi view. The call carries the userId and accessToken inherited from
 * BaseModel. The observable and an HttpSubscriber go to RetrofitUtil.subscribe, and each of the
 * four callbacks forwards its message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangePhotoContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.ChangePhotoRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 修改头像Model
 */
public class ChangePhotoModel extends BaseModel
        implements ChangePhotoContract.ChangePhotoPresenter{

    /**
     * Assigned once in the constructor and called directly by every callback, so it must not be
     * null.
     */
    private BaseContract.Presenter.RequestApi view;

    public ChangePhotoModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void changePhoto(ChangePhotoRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .changePhoto(userId, accessToken, request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The view sees only the message. Data is replaced by null and the code is
                // ignored.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages are reported through onError.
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
