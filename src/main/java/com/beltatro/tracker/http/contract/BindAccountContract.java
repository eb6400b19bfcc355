package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.BindEmailRequest;
import com.beltatro.tracker.http.request.BindPhoneRequest;

/**
 * Extends BaseContract only for nested-type scope, since BaseContract declares no methods to
 * inherit.
 */
public class BindAccountContract extends BaseContract {

    public interface View2 extends BaseContract.BaseView {
        /**
         * Email and phone binding each have their own view, with the same three callbacks declared
         * in a different order.
         */
        interface BindEmailView extends BaseContract.BaseView{
            void onSuccess(String url ,Object o);
            void onError(String error);
            void onDataNull(String error);
        }
        interface BindPhoneView extends BaseContract.BaseView{
            void onError(String error);
            void onSuccess(String url ,Object o );
            void onDataNull(String error);
        }
    }

    public interface Presenter extends BaseContract.Presenter{
        void bindEmail(BindEmailRequest request);

        void bindPhone(BindPhoneRequest bindAccountInfo);

        /**
         * BindAccountView extends nothing, so it lacks onNetError and showWaitView. It adds
         * result, unauthorized, server-error and timeout outcomes.
         */
        interface BindAccountView {
            void onError(String error);
            void onSuccess(String url ,Object o);
            void onDataNull(String error);
            void onResult(String errorCode ,Object o);
            void onCodeError(String error);
            void onUnauthorized(String error);
            void onServerError(String error);
            void onTimeout(String error);
        }
    }

    public interface Model extends BaseContract.Model {
        void bindEmail(BindEmailRequest bindAccountInfo);
        void bindPhone(BindPhoneRequest bindAccountInfo);
    }

}
