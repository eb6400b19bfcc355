package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.LoginRequest;
import com.beltatro.tracker.http.request.WeChatLoginRequest;

public class LoginContract {

    public interface View2 extends BaseContract.BaseView{
        /**
         * This view is for password login. LoginWeChatView reports raw code and message through
         * onResponse instead.
         */
        interface LoginViewCallback extends BaseContract.BaseView{
            void onError(String error);
            void onSuccess(String url , Object o);
            void onDataNull(String error);
        }

        interface LoginWeChatView extends BaseContract.BaseView{
            void onResponse(int code , String message , Object o );
            void onCodeError(String error);
            void onUnauthorized(String error);
        }
    }

    public interface Presenter extends BaseContract.Presenter{
        void login(LoginRequest request);

        /**
         * login is overloaded on the request type, so login(null) is ambiguous and needs a cast.
         */
        void login(WeChatLoginRequest request);

        /**
         * This RequestApi hides BaseContract.Presenter.RequestApi. It adds response, unauthorized,
         * server-error and timeout outcomes.
         */
        interface RequestApi {
            void onResponse(int code, String message, Object o);
            void onError(String error);
            void onSuccess(String url, Object o);
            void onDataNull(String error);
            void onCodeError(String error);
            void onUnauthorized(String errorMsg);
            void onServerError(String errorMsg);
            void onTimeout(String errorMsg);
        }
    }

    public interface Model extends BaseContract.Model{
        void login(LoginRequest request);
        void login(WeChatLoginRequest request);
    }

}
