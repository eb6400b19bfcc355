/*
 * Interfaces for loading the message overview with no arguments, returned through the view's
 * onSuccess, onError or onDataNull callbacks.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//  消息总览
public class GetMessageGeneralListC implements Serializable {

    /**
     * Besides these three, the view inherits onNetError and showWaitView from
     * BaseContract.BaseView.
     */
    public interface MessageGeneralListView extends BaseContract.BaseView {
        void onSuccess(String url, Object o);

        void onError(String error);

        void onDataNull(String error);
    }

    /**
     * MessageGeneralListModel extends BaseContract.Presenter. The Presenter-named interface
     * extends BaseContract.Model, so only it carries detachView().
     */
    public interface MessageGeneralListModel extends BaseContract.Presenter {
        void getMessageGeneralList();
    }

    public interface MessageGeneralListPresenterContract extends BaseContract.Model {
        void getMessageGeneralList();
    }

}
