/*
 * Interfaces for fetching the recharge url with a token; presenter and model share the call, and
 * the view gets onSuccess, onError or onDataNull plus the inherited onNetError.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//  获取充值地点
public class GetRechargeUrlC implements Serializable {

    public interface GetRechargeUrlView extends BaseContract.BaseView{
        void onSuccess(String url ,Object o);
        void onError(String error);
        void onDataNull(String error);
    }
    public interface GetRechargeUrlPresenter extends BaseContract.Presenter{
        void getRechargeUrl(String token);
    }
    public interface GetRechargeUrlModel extends BaseContract.Model {
        void getRechargeUrl(String token);
    }

}
