/*
 * Interfaces for setting a device's state: presenter and model take a SetDeviceStateRequest, and
 * the view reports success with url and payload, an error, or empty data.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.SetDeviceStateRequest;

public class SetDeviceStateContract {

    public interface View2 extends BaseContract.BaseView{
        void setDeviceStateSuccess(String url, Object o);
        void setDeviceStateError(String error);
        void setDeviceStateDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void setDeviceState(SetDeviceStateRequest request);
    }

    public interface Model extends BaseContract.Model{
        void setDeviceState(SetDeviceStateRequest request);
    }

}
