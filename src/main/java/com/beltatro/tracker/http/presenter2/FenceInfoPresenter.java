/*
 * Fetches one fence by id through a GetFenceInfoPresenter that calls back into this object, and
 * reports to a GetFenceInfoView. Success, error and empty data go to the view's fence-info
 * methods, while network errors go to onNetError. Errors and empty data are logged under the tag
 * GifHeaderParser. No wait view is shown, and detachView clears the view.
 */
package com.beltatro.tracker.http.presenter2;

import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.http.contract.GetFenceInfoC;
import com.beltatro.tracker.http.presenter.GetFenceInfoPresenter;
import com.beltatro.tracker.util.LogUtil;

public class FenceInfoPresenter implements GetFenceInfoC.GetFenceInfoModel, BaseContract.Presenter.RequestApi {
    private GetFenceInfoC.GetFenceInfoView view;
    private GetFenceInfoC.GetFenceInfoPresenter task;

    public FenceInfoPresenter(GetFenceInfoC.GetFenceInfoView view) {
        this.view = view;
        // Built with this as its callback, so its outcomes return here.
        this.task = new GetFenceInfoPresenter(this);
    }

    @Override
    public void getFenceInfo(Integer id) {
        // The Integer id is passed through as is, including null, and it is sent even when no view
        // is attached.
        task.getFenceInfo(id);
    }

    @Override
    public void onSuccess(String message, Object data) {
        if (view != null) {
            view.getFenceInfoSuccess(message, data);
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
        // Logged before the null check, so the message is recorded even after detach.
        LogUtil.log("GifHeaderParser", message);
        if (view != null) {
            view.getFenceInfoError(message);
        }
    }

    @Override
    public void onDataNull(String message) {
        LogUtil.log("GifHeaderParser", message);
        // Empty data goes to getFenceInfoDataNull, which is distinct from the error method.
        if (view != null) {
            view.getFenceInfoDataNull(message);
        }
    }

    @Override
    public void detachView() {
        // Further results are dropped but still logged.
        view = null;
    }
}
