/*
 * Interfaces for changing a password: a presenter with two changePassword overloads, a model that
 * also validates a password, and two nested views with identical callbacks.
 */
package com.beltatro.tracker.http.contract;

public class ChangePasswordContract {
    public interface View2 extends BaseContract.BaseView {

        interface ChangePasswordSuccessView extends BaseContract.BaseView {
            void onSuccess(String url , Object o);
            void onError(String errorMessage);
            void onDataNull(String errorMessage);
        }

        interface ChangePasswordFailureView extends BaseContract.BaseView {
            void onError(String errorMessage);
            void onSuccess(String url, Object o);
            void onDataNull(String errorMessage);
        }

    }

    public interface Presenter extends BaseContract.Presenter {
        void changePassword(String userId);

        /**
         * This overload takes the old password first; the model's changePassword lists newPassword
         * before oldPassword.
         */
        void changePassword(String oldPassword ,String newPassword);

        /**
         * This RequestApi hides BaseContract.Presenter.RequestApi inside this Presenter; it has no
         * onNetError and adds result-code, code-error, unauthorized, server-error and timeout
         * outcomes.
         */
        interface RequestApi {
            void onSuccess(String url , Object o);
            void onError(String errorMessage);
            void onDataNull(String errorMessage);
            void onResult(String errorCode , Object errorMessage);
            void onCodeError(String errorMessage);
            void onUnauthorized(String errorMessage);
            void onServerError(String errorMessage);
            void onTimeout(String errorMessage);
        }

    }

    public interface Model extends BaseContract.Model {
        void changePassword(String newPassword, String oldPassword);
        void validatePassword(String password);
    }
}
