/*
 * Interfaces whose presenter and model each take one device id string, with results delivered to
 * the view's unprefixed onSuccess, onError and onDataNull callbacks.
 */
package com.beltatro.tracker.http.contract;

public class MessageListContract {

    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getDeviceStatus(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getRegionList(String deviceId);
    }

}
