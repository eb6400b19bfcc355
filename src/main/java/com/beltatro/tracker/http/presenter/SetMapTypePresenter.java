/*
 * Saves the user's map type through UserApi.setMapType, sending the inherited userId and
 * accessToken with the SetMapTypeRequest. The observable is run by RetrofitUtil.subscribe, and
 * HttpSubscriber routes the reply to four callbacks that each forward to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SetMapTypeContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.SetMapTypeRequest;
import com.beltatro.tracker.http.response.CommonResponse;

import rx.Observable;

public class SetMapTypePresenter extends BaseModel implements SetMapTypeContract.Presenter {
    /**
     * Set once by the constructor. The callbacks use it without a null check.
     */
    private BaseContract.Presenter.RequestApi view;

    public SetMapTypePresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void setMapType(SetMapTypeRequest request) {
        // userId and accessToken are read when setMapType runs.
        Observable<CommonResponse> observable =
                RetrofitUtil.getInstance().createService(UserApi.class).setMapType(userId, accessToken, request);
        RetrofitUtil.getInstance().subscribe(observable, new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
            @Override
            public void onResult(int errorNo, String strMsg, Object object) {
                // The view gets the message and a null object. The code is discarded.
                view.onSuccess(strMsg, null);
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
