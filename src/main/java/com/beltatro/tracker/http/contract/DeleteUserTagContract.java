/*
 * Declares the view, model and presenter interfaces for deleting a user tag. The presenter and the
 * model share a DeleteUserTagRequest entry point, and the view gets one success, error or
 * null-data callback.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.DeleteUserTagRequest;

public class DeleteUserTagContract {
    public interface DeleteUserTagView extends BaseContract.BaseView {
        void deleteUserTagSuccess(String msg, Object data);
        void deleteUserTagError(String msg);
        void deleteUserTagDataNull(String msg);
    }
    public interface DeleteUserTagModel extends BaseContract.Model {
        void deleteUserTag(DeleteUserTagRequest request);
    }
    public interface DeleteUserTagPresenter extends BaseContract.Presenter {
        void deleteUserTag(DeleteUserTagRequest request);
    }
}
