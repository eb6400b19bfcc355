/*
 * Saves a user suggestion through VersionSuggestionApi.saveSuggestion, using one shared presenter.
 * Callers obtain it only through getInstance, and each call rebinds it to that caller's view.
 * addSuggestion sends the inherited userId and accessToken with the request through
 * RetrofitUtil.subscribe. Every callback looks up the view when the reply arrives, not when the
 * request was made, and drops the outcome if that view has been collected.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.AddSuggestionContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.VersionSuggestionApi;
import com.beltatro.tracker.http.request.AddSuggestionRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import java.lang.ref.WeakReference;

import rx.Observable;

public class SuggestionPresenter extends BaseModel implements AddSuggestionContract.Presenter{
    /**
     * The view of the latest getInstance caller, held weakly; see getInstance.
     */
    private WeakReference<BaseContract.Presenter.RequestApi> viewRef;

    private SuggestionPresenter(BaseContract.Presenter.RequestApi view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Held strongly, so the presenter outlives any view; only the view reference is weak. It stays
     * null until the first getInstance call.
     */
    private static SuggestionPresenter instance;
    /**
     * The first call creates the one shared instance. Every call points it at the given view, so
     * callbacks go to the latest caller.
     */
    public static SuggestionPresenter getInstance(BaseContract.Presenter.RequestApi view) {
        if (instance == null) {
            instance = new SuggestionPresenter(view);
        }
        // Runs on every call. Example: screen A calls getInstance and addSuggestion, then screen B
        // calls getInstance before the reply arrives; the reply is delivered to B, not A.
        instance.viewRef = new WeakReference<>(view);
        return instance;
    }

    @Override
    public void addSuggestion(AddSuggestionRequest request) {
        // userId and accessToken are read at call time from the one shared instance.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(VersionSuggestionApi.class).saveSuggestion(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // Read at reply time. If the bound view has been collected, get returns null and
                // the outcome is silently dropped; the same check guards the other three
                // callbacks.
                BaseContract.Presenter.RequestApi view = viewRef.get();
                if (view != null) view.onSuccess(strMsg, null);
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
