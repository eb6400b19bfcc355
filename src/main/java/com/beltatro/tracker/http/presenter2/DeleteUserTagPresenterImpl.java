/*
 * Connects a DeleteUserTagView to a DeleteUserTagModel for removing a user tag. deleteUserTag
 * shows the wait view and forwards the request to the model, which reports its outcome through
 * this object's callbacks. Each callback hides the wait view and calls the matching view method,
 * and network failures use the view's generic onNetError. detachView clears the view so that later
 * results are ignored.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeleteUserTagContract;
import com.beltatro.tracker.http.presenter.DeleteUserTagModel;
import com.beltatro.tracker.http.request.DeleteUserTagRequest;

public class DeleteUserTagPresenterImpl implements BaseContract.Presenter.RequestApi,DeleteUserTagContract.DeleteUserTagModel {

    private DeleteUserTagContract.DeleteUserTagPresenter model;

    private DeleteUserTagContract.DeleteUserTagView view;

    public DeleteUserTagPresenterImpl(DeleteUserTagContract.DeleteUserTagView view) {
        this.view = view;
        // The model is handed this presenter as its callback, so every answer for the request
        // returns through the four methods below.
        model = new DeleteUserTagModel(this);
    }

    @Override
    public void deleteUserTag(DeleteUserTagRequest deleteUserTagRequest) {
        if (view != null) {
            view.showWaitView(true);
            model.deleteUserTag(deleteUserTagRequest);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.deleteUserTagSuccess(msg, data);
        }
    }

    @Override
    public void onNetError(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.onNetError(msg);
        }
    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.deleteUserTagError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.deleteUserTagDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
