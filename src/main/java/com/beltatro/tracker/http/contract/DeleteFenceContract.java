/*
 * Declares the view, model and presenter interfaces for deleting a fence. The presenter and the
 * model both take a DeleteFenceRequest, and the view gets a success, error or null-data callback.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.DeleteFenceRequest;

public class DeleteFenceContract {
    public interface DeleteFenceView extends BaseContract.BaseView {
        /**
         * Success passes data as a plain Object, so the view must cast it.
         */
        void deleteFenceSuccess(String msg, Object data);
        void deleteFenceError(String msg);
        void deleteFenceDataNull(String msg);
    }
    public interface DeleteFenceModel extends BaseContract.Model {
        void deleteFence(DeleteFenceRequest request);
    }
    public interface DeleteFencePresenter extends BaseContract.Presenter {
        void deleteFence(DeleteFenceRequest request);
    }
}
