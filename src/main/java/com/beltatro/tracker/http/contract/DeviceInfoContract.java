/*
 * Interfaces for fetching device information by device id, with results reported through the
 * view's getDeviceInfo-prefixed callbacks and the inherited onNetError.
 */
package com.beltatro.tracker.http.contract;

public class DeviceInfoContract {

    public interface View2 extends BaseContract.BaseView{
        void getDeviceInfoSuccess(String url, Object o);
        void getDeviceInfoError(String errorMessage);
        void getDeviceInfoDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getDeviceInfo(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getDeviceInfo(String deviceId);
    }

}
