/*
 * Sends an add-tag request for the current user through UserApi.addUserTag and reports the outcome
 * to a RequestApi view. The call carries the userId and accessToken inherited from BaseModel. It
 * runs on the RxJava io scheduler and delivers to an HttpSubscriber on the Android main thread,
 * whose four callbacks each forward to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.AddUserTagContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.AddUserTagRequest;

/**
 * 添加用户标签Model
 */
public class AddUserTagModel extends BaseModel
        implements AddUserTagContract.Presenter{

    /**
     * Set once by the constructor and called directly by every callback with no null check, so it
     * must not be null.
     */
    private BaseContract.Presenter.RequestApi view;

    public AddUserTagModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void addUserTag(AddUserTagRequest request) {
        // This chain sets its schedulers inline instead of going through RetrofitUtil.subscribe.
        // subscribeOn(io) keeps the network call off the caller's thread, and
        // observeOn(mainThread) makes the view callbacks run on the UI thread.
        RetrofitUtil.getInstance()
                .createService(UserApi.class)
                .addUserTag(userId, accessToken, request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // Unlike most models, this one passes the result data on to the view. The
                    // numeric code is dropped.
                    @Override
                    public void onResult(int code, String msg, Object data) {
                        view.onSuccess(msg, data);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages reported by the subscriber reach the view through onError.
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
