/*
 * Interfaces for password and WeChat login: the presenter and model each expose login and
 * loginWithWeChat, two nested views report the outcomes, and a presenter-local RequestApi carries
 * results back.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.LoginRequest;
import com.beltatro.tracker.http.request.WeChatLoginRequest;

public class LoginContract {

    public interface View2 extends BaseContract.BaseView{
        /**
         * This view is for password login. LoginWeChatView reports raw code and message through
         * showMessageDialog instead.
         */
        interface LoginViewCallback extends BaseContract.BaseView{
            /**
             * onLoginFailed and onLoginFailure both take only a message string; no status code
             * reaches this view.
             */
            void onLoginFailed(String error);
            void onLoginSuccess(String url , Object o);
            void onLoginFailure(String error);
        }

        interface LoginWeChatView extends BaseContract.BaseView{
            void showMessageDialog(int code , String message , Object o );
            void showToast(String error);
            void onLoginError(String error);
        }
    }

    public interface Presenter extends BaseContract.Presenter{
        void login(LoginRequest request);

        void loginWithWeChat(WeChatLoginRequest request);

        /**
         * This RequestApi hides BaseContract.Presenter.RequestApi. It adds the four outcomes of the
         * WeChat login, which keep the status code.
         */
        interface RequestApi {
            /**
             * Only onWeChatSuccess carries an int code; the WeChat error, net-error and data-null
             * outcomes pass just a message string.
             */
            void onWeChatSuccess(int code, String message, Object o);
            void onError(String error);
            void onSuccess(String url, Object o);
            void onDataNull(String error);
            void onNetError(String error);
            void onWeChatError(String errorMsg);
            void onWeChatNetError(String errorMsg);
            void onWeChatDataNull(String errorMsg);
        }
    }

    /**
     * Unlike the presenter, the model extends BaseContract.Model and so must also implement
     * detachView.
     */
    public interface Model extends BaseContract.Model{
        void login(LoginRequest request);
        void loginWithWeChat(WeChatLoginRequest request);
    }

}
