/*
 * Interfaces for changing a bound item, all carrying a BindItemInfo.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.bean.BindItemInfo;

public class ChangeBindItemContract {

    public interface View2 extends BaseContract.BaseView{
        void changeBindItemSuccess(String url, Object o);
        void changeBindItemError(String errorMessage);
        void changeBindItemDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * The presenter's method is named bindItem; the model's matching call is changeBindItem,
         * and the view's callbacks carry the changeBindItem prefix.
         */
        void bindItem(BindItemInfo carInfo);
    }

    public interface Model extends BaseContract.Model{
        void changeBindItem(BindItemInfo carInfo);
    }

}
