package com.beltatro.tracker.http.contract;

public class MessageReadContract {

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * Takes no arguments: the version list is the same for every user.
         */
        void requestVersionList();
    }

    public interface Model extends BaseContract.Model{
        void requestVersionList();
    }

}
