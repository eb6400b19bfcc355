/*
 * Interfaces for unbinding a car with an UnBindCarRequest.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.UnBindCarRequest;

public class UnBindCarContract {

    public interface View2 extends BaseContract.BaseView{
        /**
         * The view's callbacks carry the unBindItem prefix, while the presenter and model methods
         * are named unBindCar.
         */
        void unBindItemSuccess(String url, Object o);
        void unBindItemError(String errorMessage);
        void unBindItemDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void unBindCar(UnBindCarRequest request);
    }

    public interface Model extends BaseContract.Model{
        void unBindCar(UnBindCarRequest request);
    }

}
