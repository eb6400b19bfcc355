package com.beltatro.tracker.http.contract;

import java.io.Serializable;

public class GetMessageDetailListC implements Serializable {

    public interface MessageDetailListView extends BaseContract.BaseView {
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface MessageDetailListPresenter extends BaseContract.Presenter {
        /**
         * msgType, readType and read are plain ints in the same order here and in the model, so
         * swapping two still compiles.
         */
        void getMessageDetailList(String token, String keyword,int msgType,int readType, int read);
    }

    public interface MessageDetailListModel extends BaseContract.Model {
        void getMessageDetailList(String token, String keyword,int msgType,int readType, int read);
    }

}
