/*
 * Marks messages as read through MessageApi.setMessagesRead, sending the inherited userId and
 * accessToken with the SetMsgReadByTypeRequest. RetrofitUtil.subscribe runs the observable, and
 * HttpSubscriber's four outcomes are each forwarded to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetMsgReadContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.MessageApi;
import com.beltatro.tracker.http.request.SetMsgReadByTypeRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class SetMsgReadByTypePresenter extends BaseModel implements SetMsgReadContract.Presenter {
    /**
     * Set once by the constructor. It must be non-null, because the callbacks do not check it.
     */
    private BaseContract.Presenter.RequestApi view;

    public SetMsgReadByTypePresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void setMsgReadByType(SetMsgReadByTypeRequest request) {
        // userId and accessToken are captured when setMsgReadByType is called.
        Observable<CommonResponse> observable =
                RetrofitUtil.getInstance().createService(MessageApi.class).setMessagesRead(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Only the message is reported. The view's object is always null, and the code is
                // dropped.
                view.onSuccess(strMsg, null);
            }

            @Override
            public void onMessage(String msg) {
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
