/*
 * Requests car brand information through a GetCarBrandInfoPresenter created with this object as
 * its callback, and passes results to a GetCarBrandInfoView. Only success and network errors reach
 * the view. Error and empty-data outcomes are written to the log and go no further. No wait view
 * is used at any point.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetCarBrandInfoC;
import com.beltatro.tracker.http.presenter.GetCarBrandInfoPresenter;
import com.beltatro.tracker.util.LogUtil;

public class CarBrandPresenter implements GetCarBrandInfoC.GetCarBrandInfoContractPresenter, BaseContract.Presenter.RequestApi {
    /**
     * A fixed log tag set in the constructor and used only by onError and onDataNull.
     */
    private String tag;

    private GetCarBrandInfoC.GetCarBrandInfoView view;
    private GetCarBrandInfoC.Presenter task;

    public CarBrandPresenter(GetCarBrandInfoC.GetCarBrandInfoView view) {
        this.tag = "GetAlarmTypeInfoP";
        this.view = view;
        this.task = new GetCarBrandInfoPresenter(this);
    }

    @Override
    public void getCarBrandInfo() {
        // Sent whether or not a view is attached.
        task.getCarBrandInfo();
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.onCarBrandInfo(message, data);
        }
    }

    @Override
    public void onNetError(String message) {
        if (view != null) {
            view.onNetError(message);
        }
    }

    @Override
    public void onError(String message) {
        // The view is not notified of errors, so it sees no change when this path is taken.
        LogUtil.log(tag, message);
    }

    @Override
    public void onDataNull(String message) {
        // An empty response is logged only, the same as an error.
        LogUtil.log(tag, message);
    }

    @Override
    public void detachView() {
        // Later results from an outstanding request are dropped by the null checks.
        view = null;
    }
}
