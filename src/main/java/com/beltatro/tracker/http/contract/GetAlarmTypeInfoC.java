/*
 * Interfaces for fetching alarm type information with no arguments; the view receives prefixed
 * success, error and data-null callbacks plus the inherited network-error and wait-view hooks.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

/**
 * Only GetAlarmTypeInfoContractPresenter inherits detachView(), because it, not
 * GetAlarmTypeInfoModel, extends BaseContract.Model.
 */
public class GetAlarmTypeInfoC implements Serializable {


    public interface GetAlarmTypeInfoView extends BaseContract.BaseView{
        void getAlarmTypeInfoSuccess(String url ,Object o);
        void getAlarmTypeInfoError(String error);
        void getAlarmTypeInfoDataNull(String error);
    }
    /**
     * Its supertype BaseContract.Presenter contributes only a nested type, so getAlarmTypeInfo is
     * the sole method to implement.
     */
    public interface GetAlarmTypeInfoModel extends BaseContract.Presenter{
        void getAlarmTypeInfo();
    }
    public interface GetAlarmTypeInfoContractPresenter extends BaseContract.Model{
        void getAlarmTypeInfo();
    }

}
