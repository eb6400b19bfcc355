/*
 * Connects a DeleteMessageView to a DeleteMessageModel for deleting messages. deleteMessage shows
 * the wait view and passes the request to the model, which answers through the four callbacks
 * below. Each callback hides the wait view and calls the view's matching delete-message method,
 * with network failures sent to its generic onNetError. detachView nulls the view, after which
 * calls do nothing.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.DeleteMessageContract;
import com.beltatro.tracker.http.presenter.DeleteMessageModel;
import com.beltatro.tracker.http.request.DeleteMessageRequest;

public class DeleteMessagePresenterImpl implements BaseContract.Presenter.RequestApi, DeleteMessageContract.DeleteMessageModel {

    private DeleteMessageContract.DeleteMessagePresenter model;

    private DeleteMessageContract.DeleteMessageView view;

    public DeleteMessagePresenterImpl(DeleteMessageContract.DeleteMessageView view) {
        this.view = view;
        model = new DeleteMessageModel(this);
    }

    @Override
    public void deleteMessage(DeleteMessageRequest deleteMessageRequest) {
        // The view check comes first, so a detached presenter neither shows the wait view nor
        // sends the deletion.
        if (view != null) {
            view.showWaitView(true);
            model.deleteMessage(deleteMessageRequest);
        }
    }

    @Override
    public void onSuccess(String msg, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.deleteMessageSuccess(msg, data);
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
            view.deleteMessageError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.deleteMessageDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        view=null;
    }
}
