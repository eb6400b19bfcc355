/*
 * Interfaces for editing an area fence: a ChangeAreaFenceRequest goes from presenter to model, and
 * the view receives the result through changeAreaFence-prefixed callbacks or the inherited
 * onNetError.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ChangeAreaFenceRequest;

public class ChangeAreaFenceContract {

    public interface View2 extends BaseContract.BaseView{
        void changeAreaFenceSuccess(String url, Object o);
        void changeAreaFenceError(String error);
        void changeAreaFenceDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void changeAreaFence(ChangeAreaFenceRequest request);
    }

    public interface Model extends BaseContract.Model{
        void changeAreaFence(ChangeAreaFenceRequest request);
    }

}
