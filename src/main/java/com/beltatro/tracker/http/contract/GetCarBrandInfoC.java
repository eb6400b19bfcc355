package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//  车辆品牌信息
public class GetCarBrandInfoC implements Serializable {
    /**
     * View 接口
     */
    public interface View extends BaseContract.BaseView{
        /**
         * Only success is declared here, with no onError or onDataNull; failures reach this view
         * through the inherited onNetError.
         */
        void onSuccess(String url, Object result);
    }

    /**
     * Presenter 接口
     */
    public interface Presenter extends BaseContract.Presenter{
        void getCarBrandInfo();
    }


    public interface Model extends BaseContract.Model{
        void getCarBrandInfo();
    }


}
