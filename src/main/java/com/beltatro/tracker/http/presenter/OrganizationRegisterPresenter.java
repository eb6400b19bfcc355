/*
 * Submits an organization registration through UserApi.registerOrganization and reports the
 * outcome to a view. The class does not extend BaseModel, so the OrganizationRegisterRequest is
 * sent alone, without userId or accessToken. The call runs on the io scheduler and its callbacks
 * return on the main thread. Each of HttpSubscriber's four outcomes goes to the matching view
 * method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.OrganizationRegisterContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.UserApi;
import com.beltatro.tracker.http.request.OrganizationRegisterRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 组织用户注册控制器
 */
public class OrganizationRegisterPresenter implements OrganizationRegisterContract.Presenter {
    /**
     * Must be non-null. All four callbacks call it directly.
     */
    private BaseContract.Presenter.RequestApi view;

    public OrganizationRegisterPresenter(BaseContract.Presenter.RequestApi view) {
        this.view = view;
    }

    @Override
    public void register(OrganizationRegisterRequest request) {
        // The only input is the request object. No session fields are available here to send.
        RetrofitUtil.getInstance().createService(UserApi.class).registerOrganization(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object object) {
                        // The reply object goes to the view unchanged. The code is dropped.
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
