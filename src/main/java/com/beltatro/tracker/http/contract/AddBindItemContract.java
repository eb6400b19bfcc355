/*
 * Interfaces for adding a bound item: the presenter and model both take a BindItemInfo, and the
 * view gets the outcome.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.bean.BindItemInfo;

public class AddBindItemContract {

    public interface View2 extends BaseContract.BaseView{
        void addBindItemSuccess(String url, Object o);
        void addBindItemError(String errorMessage);
        void addBindItemDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * The presenter method is named bindCar, while the model's matching method is addBindItem.
         */
        void bindCar(BindItemInfo carInfo);
    }

    public interface Model extends BaseContract.Model{
        void addBindItem(BindItemInfo carInfo);
    }

}
