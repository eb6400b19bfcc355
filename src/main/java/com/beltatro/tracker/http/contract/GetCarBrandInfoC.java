package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//  车辆品牌信息
public class GetCarBrandInfoC implements Serializable {
    /**
     * View 接口
     */
    public interface GetCarBrandInfoView extends BaseContract.BaseView{
        /**
         * Success and error are declared here, with no onDataNull; network failures reach this view
         * through the inherited onNetError.
         */
        void onCarBrandInfo(String url, Object result);
        void onCarBrandError(String error);
    }

    /**
     * Presenter 接口
     */
    public interface Presenter extends BaseContract.Presenter{
        void getCarBrandInfo();
    }


    public interface GetCarBrandInfoContractPresenter extends BaseContract.Model{
        void getCarBrandInfo();
    }


}
