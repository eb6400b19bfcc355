/*
 * Declares the view, model and presenter interfaces for binding a device. The presenter and the
 * model both take a DeviceBindRequest, and the view receives the outcome through one of three
 * callbacks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.DeviceBindRequest;

public class DeviceBindContract {
    public interface DeviceBindView extends BaseContract.BaseView {
        void deviceBindSuccess(String msg, Object data);
        void deviceBindError(String msg);
        void deviceBindDataNull(String msg);
    }
    public interface DeviceBindModel extends BaseContract.Model {
        void deviceBind(DeviceBindRequest request);
    }
    public interface DeviceBindPresenter extends BaseContract.Presenter {
        void deviceBind(DeviceBindRequest request);
    }
}
