/*
 * Interfaces for fetching car information by device id; the view uses unprefixed onSuccess,
 * onError and onDataNull callbacks besides the inherited onNetError and showWaitView.
 */
package com.beltatro.tracker.http.contract;

public class CarInfoContract {

    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getCarInfo(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getCarInfo(String deviceId);
    }

}
