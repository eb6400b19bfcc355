/*
 * Interfaces for paging a user's device trail list with running-state, warning-type and tag
 * filters; the view receives success, error or data-null results.
 */
package com.beltatro.tracker.http.contract;

public class DeviceTrailListContract {

    public interface View2 extends BaseContract.BaseView{
        void getDeviceTrailListSuccess(String url, Object o);
        void getDeviceTrailListError(String error);
        void getDeviceTrailListDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * Empty runningState, warningType or tags leave that filter out; pageSize comes before page.
         */
        void getDeviceTrailList(String user, String runningState, String warningType,String tags, int pageSize, int page);
    }

    public interface Model extends BaseContract.Model{
        /**
         * Matches the presenter's parameters exactly, so the filters and paging values keep their
         * positions when forwarded.
         */
        void getDeviceTrailList(String user, String runningState, String warningType,String tags, int pageSize, int page);
    }

}
