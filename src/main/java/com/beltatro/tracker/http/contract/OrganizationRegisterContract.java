/*
 * Interfaces for registering an organization: an OrganizationRegisterRequest goes from presenter
 * to model, and the view receives onSuccess, onError or onDataNull besides the inherited
 * onNetError.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.OrganizationRegisterRequest;

public class OrganizationRegisterContract {

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void register(OrganizationRegisterRequest request);
    }

    public interface Model extends BaseContract.Model{
        void register(OrganizationRegisterRequest request);
    }

}
