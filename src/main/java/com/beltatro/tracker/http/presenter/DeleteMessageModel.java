/*
 * Sends a DeleteMessageRequest for the current user through MessageApi.deleteMessages and reports
 * the outcome to a RequestApi view. The call carries the userId and accessToken inherited from
 * BaseModel. The observable and an HttpSubscriber go to RetrofitUtil.subscribe, and each of the
 * four callbacks forwards its message to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeleteMessageContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.MessageApi;
import com.beltatro.tracker.http.request.DeleteMessageRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

/**
 * 删除消息Model
 */
public class DeleteMessageModel extends BaseModel
        implements DeleteMessageContract.DeleteMessagePresenter{

    /**
     * Assigned once in the constructor and called directly by every callback, so it must not be
     * null.
     */
    private BaseContract.Presenter.RequestApi view;

    public DeleteMessageModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void deleteMessage(DeleteMessageRequest request) {
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(MessageApi.class)
                .deleteMessages(userId, accessToken, request);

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
