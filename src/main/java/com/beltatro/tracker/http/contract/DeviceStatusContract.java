package com.beltatro.tracker.http.contract;

public class DeviceStatusContract {

    /**
     * A class implementing this view and another onSuccess view gets both through one method and
     * cannot tell them apart by name.
     */
    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getDeviceStatus(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getDeviceStatus(String deviceId);
    }

}
