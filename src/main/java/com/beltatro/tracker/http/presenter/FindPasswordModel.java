/*
 * Sends a find-password request through UserApi and reports the outcome to the view most recently
 * passed to getInstance. Unlike the other models, it does not extend BaseModel and sends only the
 * request, with no userId or accessToken. One shared instance is kept in a static field, and the
 * view is held through a WeakReference. Each callback therefore reads the reference first and
 * drops the result if the view has been collected.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.FindPasswordContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.FindPasswordRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * 忘记密码Model
 */
public class FindPasswordModel implements FindPasswordContract.FindPasswordPresenter{
    /**
     * The view of the latest getInstance caller, held weakly; see getInstance.
     */
    private WeakReference<BaseContract.Presenter.RequestApi> viewRef;
    /**
     * Created by the first getInstance call; every later call reuses it.
     */
    private static FindPasswordModel instance = null;

    private FindPasswordModel(BaseContract.Presenter.RequestApi view){
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Later calls return the same model with their view, so results go to the latest view.
     */
    public static FindPasswordModel getInstance(BaseContract.Presenter.RequestApi view){
        if (instance == null){
            instance = new FindPasswordModel(view);
        }
        // The view is replaced on every call, even right after construction. A request still in
        // flight therefore delivers to whichever view was registered last, not the one that
        // started it.
        instance.viewRef = new WeakReference<>(view);
        return instance;
    }

    @Override
    public void findPassword(FindPasswordRequest request) {
        // The request alone is sent, so this call does not depend on AppConfig holding a logged-in
        // user.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .findPassword(request);

        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The reference is read at delivery time, not at request time. Null means the view
                // was garbage collected, and the success is skipped without any report.
                BaseContract.Presenter.RequestApi view = viewRef.get();
                if (view != null) view.onSuccess(msg, null);
            }

            @Override
            public void onMessage(String msg) {
                BaseContract.Presenter.RequestApi view = viewRef.get();
                if (view != null) view.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                BaseContract.Presenter.RequestApi view = viewRef.get();
                if (view != null) view.onNetError(msg);
            }

            @Override
            public void onDataNull(String msg) {
                BaseContract.Presenter.RequestApi view = viewRef.get();
                if (view != null) view.onDataNull(msg);
            }
        }));
    }
}
