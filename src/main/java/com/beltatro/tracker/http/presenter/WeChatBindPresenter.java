/*
 * Binds a WeChat account through UserApi.bindWeChat, sending the inherited userId and accessToken
 * with the WeChatBindRequest. The observable goes to RetrofitUtil.subscribe, which owns the
 * threading. HttpSubscriber then sends the reply to one of four callbacks, each forwarding to a
 * view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.WeChatBindContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.WeChatBindRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class WeChatBindPresenter extends BaseModel implements WeChatBindContract.Presenter {
    /**
     * Set once by the constructor. It must be non-null when a reply arrives.
     */
    private BaseContract.Presenter.RequestApi view;

    public WeChatBindPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void bindWeChat(WeChatBindRequest request) {
        // userId and accessToken are read when bindWeChat is called.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(UserApi.class).bindWeChat(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Results give the view null rather than the payload, and drop the code.
                view.onSuccess(strMsg, null);
            }

            @Override
            public void onMessage(String msg) {
                // The message outcome is reported as onError, with only its text.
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
