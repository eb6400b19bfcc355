/*
 * Interfaces for fetching color information with no arguments.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//  颜色信息
public class GetColorInfoC implements Serializable {
    /**
     * View 接口
     */
    public interface GetColorInfoView extends BaseContract.BaseView{
        /**
         * This view declares no error or data-null callback of its own; besides this success
         * callback it has only the inherited onNetError and showWaitView.
         */
        void onColorInfo(String url, Object result);
    }

    /**
     * Presenter 接口
     */
    public interface Presenter extends BaseContract.Presenter{
        void getColorInfo();
    }

    public interface GetColorInfoContractPresenter extends BaseContract.Model{
        void getColorInfo();
    }

}
