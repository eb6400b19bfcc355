/*
 * Interfaces for requesting activation data with no request arguments; results come back through
 * the view's getActivation-prefixed success, error and data-null callbacks.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

/**
 * Both request interfaces declare getActivation(); only ActivationPresenter2 also inherits
 * detachView() from BaseContract.Model.
 */
public class GetActivationC implements Serializable {


    public interface ActivationView extends BaseContract.BaseView{
        void getActivationSuccess(String url ,Object o);
        void getActivationError(String error);
        void getActivationDataNull(String error);

    }

    /**
     * BaseContract.Presenter contributes only its nested RequestApi type, so getActivation is the
     * one method to implement here.
     */
    public interface ActivationPresenter extends BaseContract.Presenter{
        void getActivation();
    }

    public interface ActivationPresenter2 extends BaseContract.Model{
        void getActivation();
    }

}
