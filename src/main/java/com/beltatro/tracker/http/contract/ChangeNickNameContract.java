/*
 * Interfaces for changing the nickname. Extending BaseContract makes the local Presenter and Model
 * hide the inherited ones, so their extends clauses keep the BaseContract qualifier.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ChangeNickNameRequest;

public class ChangeNickNameContract extends BaseContract{

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void changeNickName(ChangeNickNameRequest request);
    }

    public interface Model extends BaseContract.Model{
        void changeNickName(ChangeNickNameRequest request);
    }

}
