/*
 * Declares the model, view and presenter interfaces for changing a user photo. The presenter and
 * the model share one entry point taking a ChangePhotoRequest, and the view hears back through a
 * success, error or null-data callback.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ChangePhotoRequest;

/**
 * This class does not extend BaseContract, so its nested interfaces name the base interfaces with
 * the BaseContract prefix.
 */
public class ChangePhotoContract {
    public interface ChangePhotoModel extends BaseContract.Model {
        void changePhoto(ChangePhotoRequest request);
    }

    public interface ChangePhotoView extends BaseContract.BaseView {
        void changeUserPhotoSuccess(String tips, Object data);

        void changeUserPhotoError(String tips);

        void changeUserPhotoDataNull(String tips);
    }

    public interface ChangePhotoPresenter extends BaseContract.Presenter {
        void changePhoto(ChangePhotoRequest request);
    }
}
