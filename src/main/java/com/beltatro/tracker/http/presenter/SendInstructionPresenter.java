/*
 * Sends a device command through DeviceApi.sendCommand, with the inherited userId and accessToken
 * and the caller's SendInstructionRequest. The observable goes to RetrofitUtil.subscribe, which
 * owns the threading. HttpSubscriber then routes the reply to four callbacks, each of which
 * forwards to one method of the view.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SendInstructionContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;
import com.beltatro.tracker.http.request.SendInstructionRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class SendInstructionPresenter extends BaseModel implements SendInstructionContract.Presenter {
    /**
     * Must be non-null, because the callbacks dereference it without a check.
     */
    private BaseContract.Presenter.RequestApi view;

    public SendInstructionPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void sendInstruction(SendInstructionRequest request) {
        // userId and accessToken are read now, at call time. Later changes to them affect only
        // later requests.
        Observable<CommonResponse> observable = RetrofitUtil.getInstance().createService(DeviceApi.class).sendCommand(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // The result payload is replaced with null and the code is discarded, so the view
                // only has the message.
                view.onSuccess(strMsg, null);
            }

            @Override
            public void onMessage(String msg) {
                // The message outcome is reported to the view as onError.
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
