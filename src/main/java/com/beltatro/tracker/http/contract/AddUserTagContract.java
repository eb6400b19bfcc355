/*
 * Interfaces for adding a user tag: presenter and model each take an AddUserTagRequest, and the
 * view reports success with url and result, an error, or empty data.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.AddUserTagRequest;

public class AddUserTagContract {

    public interface View2 extends BaseContract.BaseView{
        void addUserTagSuccess(String url , Object o);
        void addUserTagError(String error);
        void addUserTagDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void addUserTag(AddUserTagRequest tag);
    }

    public interface Model extends BaseContract.Model{
        void addUserTag(AddUserTagRequest tag);
    }

}
