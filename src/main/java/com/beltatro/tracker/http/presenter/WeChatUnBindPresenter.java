/*
 * Unbinds a WeChat account through UserApi.unbindWeChat, sending the inherited userId and
 * accessToken with the WeChatUnBindRequest. RetrofitUtil.subscribe runs the observable, and
 * HttpSubscriber's four outcomes are each forwarded to the matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.WeChatUnBindContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.WeChatUnBindRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class WeChatUnBindPresenter extends BaseModel implements WeChatUnBindContract.Presenter {
    /**
     * Set once by the constructor. It is dereferenced without a check.
     */
    private BaseContract.Presenter.RequestApi view;

    public WeChatUnBindPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void unBindWeChat(WeChatUnBindRequest request) {
        // userId and accessToken are read at the moment unBindWeChat runs.
        Observable<CommonResponse> observable =
                RetrofitUtil.getInstance().createService(UserApi.class).unbindWeChat(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Only the message reaches the view. The object is always null and the code is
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
