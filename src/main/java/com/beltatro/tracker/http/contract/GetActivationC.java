package com.beltatro.tracker.http.contract;

import java.io.Serializable;

/**
 * Both request interfaces declare activate(); only ActivationPresenter2 also inherits release()
 * from BaseContract.Model.
 */
public class GetActivationC implements Serializable {


    public interface ActivationView extends BaseContract.BaseView{
        void onSuccess(String url ,Object o);
        void onError(String error);
        void onDataNull(String error);

    }

    public interface ActivationPresenter extends BaseContract.Presenter{
        void activate();
    }

    public interface ActivationPresenter2 extends BaseContract.Model{
        void activate();
    }

}
