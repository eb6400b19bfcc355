/*
 * Interfaces for setting device tags: a SetDeviceTagsRequest passes from presenter to model, and
 * outcomes reach the view's setDeviceTags-prefixed success, error and data-null callbacks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.SetDeviceTagsRequest;

public class SetDeviceTagsContract {

    public interface View2 extends BaseContract.BaseView{
        void setDeviceTagsSuccess(String url, Object o);
        void setDeviceTagsError(String error);
        void setDeviceTagsDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void setDeviceTags(SetDeviceTagsRequest request);
    }

    public interface Model extends BaseContract.Model{
        void setDeviceTags(SetDeviceTagsRequest request);
    }

}
