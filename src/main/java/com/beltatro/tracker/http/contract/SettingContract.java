package com.beltatro.tracker.http.contract;

public class SettingContract {

    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * Settings are requested per device, and the presenter and model take the same id.
         */
        void getSetting(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getSetting(String deviceId);
    }

}
