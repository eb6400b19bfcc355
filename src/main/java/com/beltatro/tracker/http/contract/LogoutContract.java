/*
 * Interfaces for logging out: a LogoutRequest passes from presenter to model, and results reach
 * the view's logout-prefixed success, error and data-null callbacks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.LogoutRequest;

public class LogoutContract {

    public interface View2 extends BaseContract.BaseView{
        void logoutSuccess(String url , Object o);
        void logoutError(String error);
        void logoutDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void logout(LogoutRequest userId);
    }

    public interface Model extends BaseContract.Model{
        void logout(LogoutRequest userId);
    }

}
