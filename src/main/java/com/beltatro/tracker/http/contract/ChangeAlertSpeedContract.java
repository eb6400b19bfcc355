/*
 * Interfaces for changing the alert speed: presenter and model both take a
 * ChangeAlertSpeedRequest, and the view gets prefixed success, error and data-null callbacks along
 * with the inherited network-error and wait-view hooks.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ChangeAlertSpeedRequest;

public class ChangeAlertSpeedContract {

    public interface View2 extends BaseContract.BaseView{
        void changeAlertSpeedSuccess(String url, Object o);
        void changeAlertSpeedError(String error);
        void changeAlertSpeedDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        void changeAlertSpeed(ChangeAlertSpeedRequest request);
    }

    public interface Model extends BaseContract.Model{
        void changeAlertSpeed(ChangeAlertSpeedRequest request);
    }

}
