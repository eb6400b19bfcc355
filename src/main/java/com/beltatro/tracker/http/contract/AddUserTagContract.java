package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.AddUserTagRequest;

public class AddUserTagContract {

    public interface View2 extends BaseContract.BaseView{
        void onSuccess(String url , Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * The tag travels in AddUserTagRequest, and the presenter and model must keep the same
         * parameter type.
         */
        void addUserTag(AddUserTagRequest tag);
    }

    public interface Model extends BaseContract.Model{
        void addUserTag(AddUserTagRequest tag);
    }

}
