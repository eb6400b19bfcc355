/*
 * Adds an area fence on behalf of a View2. The request is handed to an AddAreaFencePresenter that
 * reports back through this object's RequestApi methods. A wait view is shown before sending, and
 * each of the four outcomes hides it before forwarding to the view. detachView clears the view,
 * after which requests are not sent and late responses are dropped.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.AddAreaFenceContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.presenter.AddAreaFencePresenter;
import com.beltatro.tracker.http.request.AddAreaFenceRequest;

public class AddFencePresenter implements AddAreaFenceContract.Model, BaseContract.Presenter.RequestApi {
    private AddAreaFenceContract.View2 view;
    private AddAreaFenceContract.Presenter task;

    public AddFencePresenter(AddAreaFenceContract.View2 view) {
        this.view = view;
        // Passing this makes this object the task's callback, which closes the loop from request
        // back to view.
        this.task = new AddAreaFencePresenter(this);
    }

    @Override
    public void addAreaFence(AddAreaFenceRequest request) {
        // Without an attached view nothing is sent, so calls after detachView do nothing.
        if (view != null) {
            // Shown before the request starts so that every callback below has a matching wait
            // view to hide.
            view.showWaitView(true);
            task.addAreaFence(request);
        }
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.onSuccess(message, data);
        }
    }

    @Override
    public void onNetError(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.onNetError(message);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.onError(message);
        }
    }


    @Override
    public void onDataNull(String message) {
        if (view != null) {
            view.showWaitView(false);
            view.onDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // A request already in flight is not cancelled, and its result is dropped by the null
        // checks above.
        view = null;
    }
}
