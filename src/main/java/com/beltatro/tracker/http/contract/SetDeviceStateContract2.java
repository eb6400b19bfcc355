/*
 * Declares the view, model and presenter interfaces for setting a device's state. The presenter
 * and the model take a raw int action and a serial number instead of a request bean.
 */
package com.beltatro.tracker.http.contract;

public class SetDeviceStateContract2 {
    public interface SetDeviceStateView extends BaseContract.BaseView {
        void setDeviceStateSuccess(String msg, Object data);
        void setDeviceStateError(String msg);
        void setDeviceStateDataNull(String msg);
    }
    public interface SetDeviceStateModel extends BaseContract.Model {
        /**
         * The action is a bare int; this interface sets no range or named constants for it.
         */
        void setDeviceState(int action, String serialNo);
    }
    public interface SetDeviceStatePresenter extends BaseContract.Presenter {
        void setDeviceState(int action, String serialNo);
    }
}
