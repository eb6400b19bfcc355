/*
 * Requests color information through a GetColorInfoPresenter that calls back into this object, and
 * passes results to a GetColorInfoView. Success and network errors reach the view. Errors and
 * empty data are only logged under the tag field. No wait view is involved.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetColorInfoC;
import com.beltatro.tracker.http.presenter.GetColorInfoPresenter;
import com.beltatro.tracker.util.LogUtil;

public class ColorInfoPresenter implements GetColorInfoC.GetColorInfoContractPresenter, BaseContract.Presenter.RequestApi {
    /**
     * Set once in the constructor and read only by the two logging callbacks.
     */
    private String tag;

    private GetColorInfoC.GetColorInfoView view;
    private GetColorInfoC.Presenter task;

    public ColorInfoPresenter(GetColorInfoC.GetColorInfoView view) {
        this.tag = "GetAlarmTypeInfoP";
        this.view = view;
        this.task = new GetColorInfoPresenter(this);
    }

    @Override
    public void getColorInfo() {
        // Sent regardless of whether a view is attached.
        task.getColorInfo();
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.onColorInfo(message, data);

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
        // The view is not told about errors, so its state stays as it was.
        LogUtil.log(tag, message);
    }

    @Override
    public void onDataNull(String message) {
        // An empty result is only logged.
        LogUtil.log(tag, message);
    }

    @Override
    public void detachView() {
        // After this, late responses are ignored by the null checks.
        view = null;
    }
}
