/*
 * Interfaces for loading a page of area fences by token and keyword, delivered to the view's
 * onSuccess, onError or onDataNull.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

//围栏列表
public class GetFenceAreaListC implements Serializable {
    public interface GetFenceAreaListView extends BaseContract.BaseView {
        void onSuccess(String url, Object o);
        void onError(String error);
        void onDataNull(String error);
    }

    public interface GetFenceAreaListPresenter extends BaseContract.Presenter {
        /**
         * Page comes before pageSize here, the reverse of the device list, trail list and message
         * detail contracts.
         */
        void getFenceAreaList(String token, String keyword, int page, int pageSize);
    }

    public interface GetFenceAreaListModel extends BaseContract.Model {
        void getFenceAreaList(String token, String keyword, int page, int pageSize);
    }

}
