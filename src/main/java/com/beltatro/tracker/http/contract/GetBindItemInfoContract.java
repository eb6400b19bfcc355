/*
 * Declares the view, model and presenter interfaces for fetching details of a bound item. The
 * request is passed as two raw strings rather than a request bean.
 */
package com.beltatro.tracker.http.contract;

public class GetBindItemInfoContract {
    public interface GetBindItemInfoView extends BaseContract.BaseView {
        void getBindItemInfoSuccess(String msg, Object data);
        void getBindItemInfoError(String msg);
        void getBindItemInfoDataNull(String msg);
    }
    public interface GetBindItemInfoModel extends BaseContract.Model {
        /**
         * Both arguments go through as given; nothing here checks them for null or empty values.
         */
        void getBindItemInfo(String user, String serialNo);
    }
    public interface GetBindItemInfoPresenter extends BaseContract.Presenter {
        void getBindItemInfo(String user, String serialNo);
    }
}
