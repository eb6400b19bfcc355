/*
 * Asks UserApi.listDeviceTagsForUser for the device tags of a given user and reports the reply to
 * a view. HttpSubscriber sorts each reply into one of four outcomes, and each outcome is forwarded
 * to the matching view method. Unlike the presenters that go through RetrofitUtil.subscribe, this
 * one sets its own schedulers.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SettingContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码控制器
 */
public class ChangePasswordPresenter extends BaseModel implements SettingContract.Presenter {
    /**
     * Set once by the constructor. Every callback dereferences it without a check, so it must be
     * non-null.
     */
    private BaseContract.Presenter.RequestApi view;

    public ChangePasswordPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void getTagList(String user) {
        // userId and accessToken are inherited and read at call time; user is sent as given.
        // The call runs on the io scheduler and callbacks arrive on the main thread.
        RetrofitUtil.getInstance().createService(UserApi.class).listDeviceTagsForUser(userId, accessToken, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        // The reply object is passed to the view unchanged. The numeric code is
                        // dropped.
                        view.onSuccess(msg, object);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // HttpSubscriber's message outcome is reported to the view as an error,
                        // carrying only the text.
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
