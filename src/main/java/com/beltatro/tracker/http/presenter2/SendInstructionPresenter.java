/*
 * Sends a device instruction for a SendInstructionContract.View2. sendInstruction shows the wait
 * view and hands the SendInstructionRequest to the request-level presenter of the same name,
 * created with this object as its callback. Replies are mapped onto sendInstructionSuccess,
 * sendInstructionError and sendInstructionDataNull, and network failures onto the view's
 * onNetError. Every path hides the wait view first.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.SendInstructionContract;
import com.beltatro.tracker.http.request.SendInstructionRequest;

public class SendInstructionPresenter implements SendInstructionContract.Model,BaseContract.Presenter.RequestApi {

    private SendInstructionContract.View2 view;

    private SendInstructionContract.Presenter model;

    public SendInstructionPresenter(SendInstructionContract.View2 view){
        this.view = view;
        // Fully qualified because this class and the model's class share a simple name.
        model = new com.beltatro.tracker.http.presenter.SendInstructionPresenter(this);
    }


    @Override
    public void sendInstruction(SendInstructionRequest request) {
        if (view != null) {
            view.showWaitView(true);
            model.sendInstruction(request);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.sendInstructionSuccess(cmd, data);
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
            view.sendInstructionError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.sendInstructionDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Clearing view turns every later callback into a no-op.
        view = null;
    }

}
