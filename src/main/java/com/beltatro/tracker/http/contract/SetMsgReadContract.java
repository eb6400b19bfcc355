/*
 * Interfaces for marking messages read by type with a SetMsgReadByTypeRequest; presenter and model
 * share the call, and the view gets setMsgRead-prefixed success, error and data-null callbacks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.SetMsgReadByTypeRequest;

public class SetMsgReadContract {

    public interface View2 extends BaseContract.BaseView{
        void setMsgReadSuccess(String url, Object o);
        void setMsgReadError(String error);
        void setMsgReadDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void setMsgReadByType(SetMsgReadByTypeRequest request);
    }

    public interface Model extends BaseContract.Model{
        void setMsgReadByType(SetMsgReadByTypeRequest request);
    }

}
