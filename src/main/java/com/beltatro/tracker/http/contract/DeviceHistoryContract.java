/*
 * Interfaces for loading a device's track history between a start and an end timestamp; presenter
 * and model share the signature, and results reach the view's onSuccess, onError or onDataNull.
 */
package com.beltatro.tracker.http.contract;

public class DeviceHistoryContract {

    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getTrackHistory(String deviceId, long timestampStart, long timeStampEnd);
    }

    public interface Model extends BaseContract.Model{
        void getTrackHistory(String deviceId, long timestampStart, long timeStampEnd);
    }

}
