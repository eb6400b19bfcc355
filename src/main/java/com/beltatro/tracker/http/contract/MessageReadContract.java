package com.beltatro.tracker.http.contract;

public class MessageReadContract {

    public interface View2 extends BaseContract.BaseView{
        void onError(String error);
        void onSuccess(String url , Object o);
        void onDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * Takes no arguments, so the implementation decides which messages are marked read.
         */
        void readMessage();
    }

    public interface Model extends BaseContract.Model{
        void readMessage();
    }

}
