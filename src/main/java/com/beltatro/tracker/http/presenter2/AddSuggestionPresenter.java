/*
 * Passes a suggestion from a view to a SuggestionPresenter and reports the reply back.
 * addSuggestion raises the wait indicator and forwards the request; onSuccess, onNetError, onError
 * and onDataNull lower it and call the matching view method. A null view turns every method into a
 * no-op.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.AddSuggestionContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.presenter.SuggestionPresenter;
import com.beltatro.tracker.http.request.AddSuggestionRequest;

public class AddSuggestionPresenter implements AddSuggestionContract.Model, BaseContract.Presenter.RequestApi {

    private AddSuggestionContract.Presenter model;
    private AddSuggestionContract.View2 view;

    public AddSuggestionPresenter(AddSuggestionContract.View2 view) {
        this.view = view;
        // The model comes from getInstance rather than a constructor, so whether it is shared with
        // other callers depends on that method; it receives this object to report to.
        this.model = SuggestionPresenter.getInstance(this);
    }


    @Override
    public void addSuggestion(AddSuggestionRequest addSuggestionRequest) {
        if (this.view != null) {
            this.view.showWaitView(true);
            this.model.addSuggestion(addSuggestionRequest);
        }
    }


    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.addSuggestionSuccess(url, basebean);
        }
    }

    @Override
    public void detachView() {
        // Only the view is released; a reply arriving later finds a null view and is ignored.
        this.view = null;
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
            this.view.addSuggestionError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.addSuggestionDataNull(msg);
        }
    }
}
