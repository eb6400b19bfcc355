package com.beltatro.tracker.http.presenter;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.FenceSettingContract;
import com.beltatro.tracker.http.net.HttpSubscriber;
import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

/**
 * Implements the fence setting contract, whose one request is a device search.
 */
public class TrackQueryModel extends BaseModel
        implements FenceSettingContract.FenceSettingPresenter{
    private BaseContract.Presenter.RequestApi view;

    public TrackQueryModel(BaseContract.Presenter.RequestApi view){
        this.view = view;
    }

    /**
     * All four arguments go to searchDevices unchanged. There is no range check here on pageSize
     * or pageNum.
     */
    @Override
    public void searchDevices(String user, String keywords, int pageSize, int pageNum) {
        // 查询设备Api接口
        RetrofitUtil.getInstance()
                .createService(DeviceApi.class)
                .searchDevices(userId, accessToken, user, keywords, pageSize, pageNum)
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
