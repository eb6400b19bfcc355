package com.beltatro.tracker.http.contract;

public class DeviceListContract {

    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * The argument order is token, page, keyword, sort, isAsc, pageSize. page and pageSize are
         * not adjacent, and isAsc is an int flag.
         */
        void getDeviceList(String token, int page, String keyword, String sort, int isAsc, int pageSize);
    }

    public interface Model extends BaseContract.Model{
        void getDeviceList(String token, int page, String keyword, String sort, int isAsc, int pageSize);
    }

}
