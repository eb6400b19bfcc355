/*
 * Interfaces for loading a page of recharge records from a url.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

public class GetRechargeRecordC implements Serializable {

    public interface View2 extends BaseContract.BaseView {
        void onSuccess(String url, Object data);
        void onError(String error);

        void onDataNull(String error);
    }

    public interface GetRechargeRecordPresenter extends BaseContract.Presenter {
        void getRechargeRecord(String url, int page, int pageSize);
    }

    public interface GetRechargeRecordModel extends BaseContract.Model {
        /**
         * The model's method is loadRechargeRecord, not getRechargeRecord, though it takes the
         * same url, page and pageSize.
         */
        void loadRechargeRecord(String url, int page, int pageSize);
    }


}
