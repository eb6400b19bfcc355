/*
 * Connects an AddBindItemContract.View2 to BindCarPresenter. addBindItem shows the wait view and
 * sends the BindItemInfo to bindCar. The request-level presenter holds this object and reports
 * back through the four RequestApi callbacks. Each callback hides the wait view and then hands the
 * result to a matching view method.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.http.contract.AddBindItemContract;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.presenter.BindCarPresenter;

public class AddBindItemPresenter implements AddBindItemContract.Model,BaseContract.Presenter.RequestApi {

    private AddBindItemContract.View2 view;

    private AddBindItemContract.Presenter model;

    public AddBindItemPresenter(AddBindItemContract.View2 view){
        this.view = view;
        // Passing this makes the callbacks below the receivers of BindCarPresenter's results.
        model = new BindCarPresenter(this);
    }

    @Override
    public void addBindItem(BindItemInfo info) {
        if (view != null) {
            view.showWaitView(true);
            model.bindCar(info);
        }
    }

    @Override
    public void onSuccess(String cmd, Object data) {
        if (view != null) {
            view.showWaitView(false);
            view.addBindItemSuccess(cmd, data);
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
            view.addBindItemError(msg);
        }
    }

    @Override
    public void onDataNull(String msg) {
        if (view != null) {
            view.showWaitView(false);
            view.addBindItemDataNull(msg);
        }
    }

    @Override
    public void detachView() {
        // Once this is cleared, a reply that arrives later finds view null and reaches no view.
        view = null;
    }

}
