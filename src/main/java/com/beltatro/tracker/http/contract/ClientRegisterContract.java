/*
 * Interfaces for registering a client: a ClientRegisterRequest passes from presenter to model, and
 * the view gets onSuccess, onError or onDataNull, plus the inherited onNetError.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ClientRegisterRequest;

public class ClientRegisterContract {

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void register(ClientRegisterRequest request);
    }

    public interface Model extends BaseContract.Model{
        void register(ClientRegisterRequest request);
    }

}
