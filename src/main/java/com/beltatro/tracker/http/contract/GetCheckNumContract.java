/*
 * Declares the view, model and presenter interfaces for fetching a check number. A
 * GetCheckNumRequest goes to the presenter and the model, and the view gets one of three
 * callbacks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.GetCheckNumRequest;

public class GetCheckNumContract {
    public interface GetCheckNumView extends BaseContract.BaseView {
        void getCheckNumSuccess(String msg,Object data);
        void getCheckNumError(String msg);
        void getCheckNumDataNull(String msg);
    }
    public interface GetCheckNumModel extends BaseContract.Model {
        void getCheckNum(GetCheckNumRequest request);
    }
    public interface GetCheckNumPresenter extends BaseContract.Presenter {
        void getCheckNum(GetCheckNumRequest request);
    }
}
