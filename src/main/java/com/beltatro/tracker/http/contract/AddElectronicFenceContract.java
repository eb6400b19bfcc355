/*
 * Interfaces for adding an electronic fence: an AddElectronicFenceRequest passes from presenter to
 * model, and the view receives success with url and payload, an error, or a data-null message.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.AddElectronicFenceRequest;

public class AddElectronicFenceContract {

    public interface Model extends BaseContract.Model {
        void addElectronicFence(AddElectronicFenceRequest request);
    }

    public interface View2 extends BaseContract.BaseView {
        void addElectronicFenceError(String error);
        void addElectronicFenceSuccess(String url, Object o);
        void addElectronicFenceDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter {
        void addElectronicFence(AddElectronicFenceRequest trail);
    }

}
