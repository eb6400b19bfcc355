package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetCarBrandInfoC;
import com.beltatro.tracker.http.presenter.GetCarBrandInfoPresenter;
import com.beltatro.tracker.util.LogUtil;

/**
 * Relays car brand results to the view. Only success and network errors ever reach it.
 */
public class CarBrandPresenter implements GetCarBrandInfoC.Presenter, BaseContract.Presenter.RequestApi {
    private String tag;

    private GetCarBrandInfoC.View view;
    private GetCarBrandInfoC.Model task;

    public CarBrandPresenter(GetCarBrandInfoC.View view) {
        this.tag = "GetAlarmTypeInfoP";
        this.view = view;
        this.task = new GetCarBrandInfoPresenter(this);
    }

    @Override
    public void loadCarBrand() {
        // Sent even when no view is attached, in which case the result is discarded.
        task.getCarBrandInfo();
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.onSuccess(message, data);
        }
    }

    @Override
    public void onNetError(String message) {
        if (view != null) {
            view.onNetError(message);
        }
    }

    /**
     * Errors and empty results are only logged. The view is never told about them.
     */
    @Override
    public void onError(String message) {
        LogUtil.log(tag, message);
    }

    @Override
    public void onDataNull(String message) {
        LogUtil.log(tag, message);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
