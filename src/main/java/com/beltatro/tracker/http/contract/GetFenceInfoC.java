/*
 * Interfaces for fetching one fence's details by id, reported through the view's
 * getFenceInfo-prefixed callbacks.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//  围栏信息
public class GetFenceInfoC implements Serializable {


    public interface GetFenceInfoView extends BaseContract.BaseView{
        void getFenceInfoSuccess(String url ,Object o);
        void getFenceInfoError(String error);
        void getFenceInfoDataNull(String error);
    }

    public interface GetFenceInfoPresenter extends BaseContract.Presenter{
        /**
         * The id is a boxed Integer, so callers may pass null here.
         */
        void getFenceInfo(Integer fenceId);
    }

    public interface GetFenceInfoModel extends BaseContract.Model{
        void getFenceInfo(Integer fenceId);
    }

}
