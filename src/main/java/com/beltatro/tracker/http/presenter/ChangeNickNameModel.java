/*
 * Sends a ChangeNickNameRequest for the current user through UserApi.changeNickName and reports
 * the outcome to a RequestApi view. The userId and accessToken are inherited from BaseModel. The
 * observable and an HttpSubscriber go to RetrofitUtil.subscribe, and each of the four callbacks
 * forwards its message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeNickNameContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.ChangeNickNameRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 修改昵称Model
 */
public class ChangeNickNameModel extends BaseModel
        implements ChangeNickNameContract.Presenter{

    /**
     * Assigned once in the constructor and called directly by every callback, so it must not be
     * null.
     */
    private BaseContract.Presenter.RequestApi view;

    public ChangeNickNameModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void changeNickName(ChangeNickNameRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .changeNickName(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The view gets the message only. Data is replaced by null and the code is
                // ignored.
                view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                // Subscriber messages are surfaced through onError.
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
