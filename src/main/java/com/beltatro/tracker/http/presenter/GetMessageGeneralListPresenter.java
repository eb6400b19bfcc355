/*
 * Loads the message summary grouped by kind for the current user and passes it to the view. The
 * request runs on the io scheduler and results come back on the main thread. Each of the four
 * HttpSubscriber outcomes maps to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetMessageGeneralListC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.MessageApi;

/**
 * It implements the contract's model interface, yet its role is the same as the other presenters':
 * it requests the data and forwards the result to the view.
 */
public class GetMessageGeneralListPresenter extends BaseModel implements GetMessageGeneralListC.MessageGeneralListModel {

    private BaseContract.Presenter.RequestApi view;

    public GetMessageGeneralListPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getMessageGeneralList() {
        // The method takes no parameters, so the request is driven entirely by the inherited
        // credentials and global state.
        MessageApi messageApi = RetrofitUtil.getInstance().createService(MessageApi.class);
        // The user is always AppConfig.currentUser, and callers cannot pass another.
        messageApi.listMessagesByKind(userId,accessToken,AppConfig.currentUser).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The summary reaches the view as obj, and the result code is ignored.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages become view errors.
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
