/*
 * Connects a view that adds user tags to an AddUserTagModel. addUserTag shows the wait indicator
 * and sends the request. The four callbacks hide it and pass the result to the view's tag-specific
 * success, error and empty-data methods, with network failures going to the shared onNetError.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.AddUserTagContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.presenter.AddUserTagModel;
import com.beltatro.tracker.http.request.AddUserTagRequest;

public class AddUserTagPresenter implements AddUserTagContract.Model, BaseContract.Presenter.RequestApi {

    private AddUserTagContract.Presenter model;
    private AddUserTagContract.View2 view;

    public AddUserTagPresenter(AddUserTagContract.View2 view) {
        this.view = view;
        this.model = new AddUserTagModel(this);
    }

    @Override
    public void addUserTag(AddUserTagRequest addUserTagRequest) {
        // The view check also guards the send: with no view attached, the request is dropped
        // without reaching the model.
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.addUserTag(addUserTagRequest);
        }
    }


    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.addUserTagSuccess(url, basebean);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onNetError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            // Network failures use the view's common handler rather than a tag-specific one.
            this.view.onNetError(errorMsg);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.addUserTagError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.addUserTagDataNull(msg);
        }
    }
}
