package com.beltatro.tracker.http.contract;

public class DeviceStatusContract {

    /**
     * The callbacks carry a device-tags name, so a screen can implement this view next to other
     * contract views.
     */
    public interface View2 extends BaseContract.BaseView{
        void onDeviceTagsLoaded(String url, Object o);
        void onDeviceTagsFailed(String error);
        void onDeviceTagsDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getDeviceInfo(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getDeviceTags(String deviceId);
    }

}
