/*
 * Interfaces for fetching user information; presenter and model take one string id, and results
 * reach the view's getUserInfo-prefixed success, error and data-null callbacks.
 */
package com.beltatro.tracker.http.contract;

public class UserInfoContract {

    public interface View2 extends BaseContract.BaseView{
        void getUserInfoSuccess(String url, Object o);
        void getUserInfoError(String errorMessage);
        void getUserInfoDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void getUserInfo(String deviceId);
    }

    public interface Model extends BaseContract.Model{
        void getUserInfo(String deviceId);
    }

}
