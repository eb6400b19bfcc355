/*
 * Interfaces for paging through a user's device list.
 */
package com.beltatro.tracker.http.contract;

public class DeviceListContract {

    public interface View2 extends BaseContract.BaseView{
        /**
         * Outcomes are success, fail and error; unlike most contracts here, this view has no
         * data-null callback.
         */
        void onDeviceListSuccess(String url, Object o);
        void onDeviceListFail(String error);
        void onDeviceListError(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * The argument order is user, list type (the tab), serialNo, tagId, pageSize, pageNum.
         */
        void getDeviceList(String user, int type, String serialNo, String tagId, int pageSize, int pageNum);
    }

    public interface Model extends BaseContract.Model{
        /**
         * Same argument order as the presenter, so a presenter can pass its arguments straight
         * through.
         */
        void getDeviceList(String user, int type, String serialNo, String tagId, int pageSize, int pageNum);
    }

}
