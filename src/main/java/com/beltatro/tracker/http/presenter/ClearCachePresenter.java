/*
 * Fetches the version list from VersionSuggestionApi and delivers the outcome to a view. The call
 * runs on the io scheduler and its callbacks come back on the main thread. Each of
 * HttpSubscriber's four outcomes is forwarded directly to its view counterpart, with onMessage
 * mapped to onError.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.MessageReadContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.VersionSuggestionApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * requestVersionList takes no input and sends only the inherited userId and accessToken.
 */
public class ClearCachePresenter extends BaseModel implements MessageReadContract.Presenter {
    /**
     * Holds the only receiver of outcomes. It is called without a null check, so it must be
     * non-null.
     */
    private BaseContract.Presenter.RequestApi view;

    public ClearCachePresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void requestVersionList() {
        // subscribeOn keeps the network call off the calling thread, and observeOn returns the
        // callbacks to the main thread, where the view may touch the UI.
        RetrofitUtil.getInstance().createService(VersionSuggestionApi.class).getVersionList(userId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        // The version list arrives as object and is passed on unchanged. The code
                        // is discarded.
                        view.onSuccess(msg, object);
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
