package com.beltatro.tracker.http.contract;

public class DeviceStatusContract {

    /**
     * A class implementing this view and another onSuccess view gets both through one method and
     * cannot tell them apart by name.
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
