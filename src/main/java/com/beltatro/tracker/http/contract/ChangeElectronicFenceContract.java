/*
 * Interfaces for editing an electronic fence: presenter and model both accept a
 * ChangeElectronicFenceRequest, and the view reports success with url and payload, an error, or
 * empty data, plus inherited network errors.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ChangeElectronicFenceRequest;

public class ChangeElectronicFenceContract {

    public interface Model extends BaseContract.Model {
        void changeElectronicFence(ChangeElectronicFenceRequest trail);
    }

    public interface View2 extends BaseContract.BaseView {
        void changeElectronicFenceError(String error);
        void changeElectronicFenceSuccess(String url, Object o);
        void changeElectronicFenceDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter {
        void changeElectronicFence(ChangeElectronicFenceRequest trail);
    }

}
