/*
 * Fetches a page of messages of one type for a user and device serial number, and passes the page
 * to the view. getMessageDetailList subscribes on the io scheduler and observes on the main
 * thread. Each HttpSubscriber callback forwards to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetMessageDetailListC;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.MessageApi;

public class GetMessageDetailListPresenter extends BaseModel implements GetMessageDetailListC.MessageDetailListPresenter {

    private BaseContract.Presenter.RequestApi view;

    public GetMessageDetailListPresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    /**
     * user and serialNo are strings sent as given, and messageTypeId, pageSize and pageNum are
     * ints passed without checks.
     */
    @Override
    public void getMessageDetailList(String user, String serialNo, int messageTypeId, int pageSize, int pageNum) {
        MessageApi messageApi = RetrofitUtil.getInstance().createService(MessageApi.class);
        // The arguments go in queryMessagesByType's order, and this order must stay in step with
        // it.
        messageApi.queryMessagesByType(userId,accessToken,user,serialNo,messageTypeId,pageSize,pageNum).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The message page arrives at the view as obj, with the result code
                        // dropped.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Messages are passed to the view as errors.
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
