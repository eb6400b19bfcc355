/*
 * Submits a BindItemInfo from a view to a BindItemModel and reports the result. changeBindItem
 * shows the wait indicator and calls the model. The four callbacks hide it and call the view's
 * changeBindItem success, error or empty-data method, or its shared onNetError.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.ChangeBindItemContract;
import com.beltatro.tracker.http.presenter.BindItemModel;

public class ChangeBindItemPresenter implements BaseContract.Presenter.RequestApi, ChangeBindItemContract.Model {
    private ChangeBindItemContract.Presenter model;
    private ChangeBindItemContract.View2 view;

    public ChangeBindItemPresenter(ChangeBindItemContract.View2 view) {
        this.view = view;
        this.model = new BindItemModel(this);
    }

    @Override
    public void changeBindItem(BindItemInfo bindItemInfo) {
        if (this.view != null) {
            this.view.showWaitView(true);
            // The view-facing name is changeBindItem but the model method is bindItem; the
            // BindItemInfo is passed through as given.
            this.model.bindItem(bindItemInfo);
        }
    }


    @Override
    public void onSuccess(String url, Object basebean) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeBindItemSuccess(url, basebean);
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
            this.view.changeBindItemError(errorMsg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (this.view != null) {
            this.view.showWaitView(false);
            this.view.changeBindItemDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Later callbacks find the view null and do nothing, including leaving the indicator
        // alone.
        this.view = null;
    }
}
