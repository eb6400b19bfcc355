package com.beltatro.tracker.http.contract;

public class DeviceTrailListContract {

    public interface View2 extends BaseContract.BaseView{
        void getDeviceTrailListSuccess(String url, Object o);
        void getDeviceTrailListError(String error);
        void getDeviceTrailListDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * startTime and endTime are Strings, so their format is whatever the model expects.
         * locateType sits between them and the paging ints.
         */
        void getDeviceTrailList(String deviceId, String startTime, String endTime,String locateType, int page, int pageSize);
    }

    public interface Model extends BaseContract.Model{
        void getDeviceTrailList(String deviceId, String startTime, String endTime,String locateType, int page, int pageSize);
    }

}
