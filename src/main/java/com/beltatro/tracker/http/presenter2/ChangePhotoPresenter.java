/*
 * Sends a photo change from a view to a ChangePhotoModel and relays the result. changePhoto shows
 * the wait indicator and calls the model. On success, error or empty data the indicator is hidden
 * and the view's changeUserPhoto method for that case is called, while network failures go to
 * onNetError. Nothing happens in any method once the view is null.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangePhotoContract;
import com.beltatro.tracker.http.presenter.ChangePhotoModel;
import com.beltatro.tracker.http.request.ChangePhotoRequest;

public class ChangePhotoPresenter implements BaseContract.Presenter.RequestApi, ChangePhotoContract.ChangePhotoModel {

    private ChangePhotoContract.ChangePhotoPresenter model;
    private ChangePhotoContract.ChangePhotoView view;

    public ChangePhotoPresenter(ChangePhotoContract.ChangePhotoView view) {
        this.view = view;
        this.model = new ChangePhotoModel(this);
    }

    @Override
    public void changePhoto(ChangePhotoRequest changePhotoRequest) {
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.changePhoto(changePhotoRequest);
        }
    }

    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            // The view's methods say changeUserPhoto, not changePhoto, which matters when
            // searching for the handler.
            this.view.changeUserPhotoSuccess(url, basebean);
        }
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeUserPhotoError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeUserPhotoDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // After this, replies are dropped and changePhoto no longer sends requests.
        this.view = null;
    }
}
