/*
 * Submits a client registration through UserApi.register and reports the outcome to a view. The
 * class does not extend BaseModel, so no userId or accessToken is sent; the ClientRegisterRequest
 * is the whole request. The call runs on the io scheduler, callbacks return on the main thread,
 * and each HttpSubscriber outcome goes to the matching view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ClientRegisterContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.ClientRegisterRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户端用户注册控制器
 */
public class ClientRegisterPresenter implements ClientRegisterContract.Presenter {
    /**
     * Must be non-null, because the callbacks call it without a check.
     */
    private BaseContract.Presenter.RequestApi view;

    public ClientRegisterPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void register(ClientRegisterRequest request) {
        RetrofitUtil.getInstance().createService(UserApi.class).register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        // The server's reply object is passed on as object. The code is dropped.
                        view.onSuccess(msg, object);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // The message outcome is reported as onError, with the text only.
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
