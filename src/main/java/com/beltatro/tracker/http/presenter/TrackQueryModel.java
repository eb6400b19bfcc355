package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.FenceSettingContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

/**
 * Implements the fence setting contract, but its setFence sends a device search.
 */
public class TrackQueryModel extends BaseModel
        implements FenceSettingContract.FenceSettingPresenter{
    private BaseContract.Presenter.RequestApi view;

    public TrackQueryModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    /**
     * All four arguments go to searchDevices unchanged. There is no range check here on offset or
     * limit.
     */
    @Override
    public void setFence(String entityType, String entityValue, int offset, int limit) {
        // 查询设备Api接口
        RetrofitUtil.getInstance()
                .createService(DeviceApi.class)
                .searchDevices(userId, accessToken, entityType, entityValue, offset, limit)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(new HttpSubscriber.SubscriberCallback() {
                    // The result data is passed through to the view. The numeric code is not
                    // forwarded.
                    @Override
                    public void onResult(int code, String msg, Object data) {
                        view.onSuccess(msg, data);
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
