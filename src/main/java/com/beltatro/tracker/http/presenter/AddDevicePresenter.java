/*
 * Fetches a page of devices, filtered by date range, status, groups and key, and passes the result
 * to the view. The call is subscribed on the RxJava io scheduler and observed on the Android main
 * thread. Because of that, the view methods run on the UI thread. Each HttpSubscriber callback
 * maps to one view method.
 */
package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeviceListContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

public class AddDevicePresenter extends BaseModel implements DeviceListContract.Presenter {

    private BaseContract.Presenter.RequestApi view;

    public AddDevicePresenter(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    @Override
    public void getDeviceList(String dateRange,int statStatus, String groupIds, String key,int pageNo, int pageSize) {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
        // The arguments follow this method's own order after the credentials. pageNo and pageSize
        // are passed through without any check, so callers must supply valid paging values.
        deviceApi.listDevices(userId, accessToken,dateRange, statStatus, groupIds, key,pageNo, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        // The parsed body in obj goes to the view as it is, and the result code is
                        // ignored.
                        view.onSuccess(msg, obj);
                    }

                    @Override
                    public void onMessage(String msg) {
                        // A message callback reaches the view as an error, not as data.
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
