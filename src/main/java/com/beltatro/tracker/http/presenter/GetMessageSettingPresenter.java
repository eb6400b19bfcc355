/*
 * Loads the message settings for the given devices from the message service and hands them to the
 * view. getMessageSetting subscribes on the io scheduler and observes on the main thread. Each
 * HttpSubscriber callback forwards to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetMessageSettingC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.MessageApi;

public class GetMessageSettingPresenter extends BaseModel implements GetMessageSettingC.GetMessageSettingPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetMessageSettingPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getMessageSetting(String deviceIds) {
        MessageApi messageApi = RetrofitUtil.getInstance().createService(MessageApi.class);
        messageApi.getMessageSetting(userId,accessToken,deviceIds).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The settings arrive at the view as obj, without the result code.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages are shown to the view as errors.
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
