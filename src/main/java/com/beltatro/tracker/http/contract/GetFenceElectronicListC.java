/*
 * Interfaces for loading a page of electronic fences by token and keyword; presenter and model
 * share one signature, and the view gets onSuccess, onDataNull or onError.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

public class GetFenceElectronicListC implements Serializable {
    public interface FenceListView extends BaseContract.BaseView {
        void onSuccess(String url, Object o);
        void onDataNull(String error);
        void onError(String error);
    }

    public interface FenceListPresenter extends BaseContract.Presenter {
        void getFenceList(String token, String keyword, int page, int pageSize);
    }


    public interface FenceListModel extends BaseContract.Model {
        void getFenceList(String token, String keyword, int page, int pageSize);
    }

}
