/*
 * Interfaces for fetching message settings from a url string argument, with results reported
 * through the view's getMessageSetting-prefixed success, error and data-null callbacks.
 */
package com.beltatro.tracker.http.contract;

import java.io.Serializable;

public class GetMessageSettingC implements Serializable {

    public interface GetMessageSettingView extends BaseContract.BaseView {
        void getMessageSettingSuccess(String url, Object o);

        void getMessageSettingError(String error);

        void getMessageSettingDataNull(String error);
    }

    public interface GetMessageSettingPresenter extends BaseContract.Presenter {
        void getMessageSetting(String url);
    }

    public interface GetMessageSettingModel extends BaseContract.Model {
        void getMessageSetting(String url);
    }

}
