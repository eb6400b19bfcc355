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
         * messageTypeId, pageSize and pageNum are plain ints in the same order here and in the
         * model, so swapping two still compiles.
         */
        void getMessageDetailList(String user, String serialNo, int messageTypeId, int pageSize, int pageNum);
    }

    public interface MessageDetailListModel extends BaseContract.Model {
        void getMessageDetailList(String user, String serialNo, int messageTypeId, int pageSize, int pageNum);
    }

}
