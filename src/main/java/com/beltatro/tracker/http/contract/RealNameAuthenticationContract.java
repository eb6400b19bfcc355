/*
 * Interfaces for real-name authentication, each request carried as a
 * RealNameAuthenticationRequest.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.RealNameAuthenticationRequest;

public class RealNameAuthenticationContract {

    public interface View2 extends BaseContract.BaseView{
        void realNameAuthenticationError(String error);
        void realNameAuthenticationSuccess(String url , Object o);
        void realNameAuthenticationDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void realNameAuthentication(RealNameAuthenticationRequest request);
    }

    public interface Model extends BaseContract.Model{
        /**
         * The model calls this authenticate, while the presenter names it realNameAuthentication;
         * both take the same request type.
         */
        void authenticate(RealNameAuthenticationRequest request);
    }

}
