/*
 * Interfaces for binding a car: a BindCarRequest goes to presenter and model, and outcomes return
 * through the view's bindCar-prefixed callbacks plus the inherited onNetError.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.BindCarRequest;

public class BindCarContract {

    public interface View2 extends BaseContract.BaseView{
        void bindCarSuccess(String url, Object o);
        void bindCarError(String errorMessage);
        void bindCarDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void bindCar(BindCarRequest carInfo);
    }

    public interface Model extends BaseContract.Model{
        void bindCar(BindCarRequest carInfo);
    }

}
