/*
 * Interfaces for changing message settings: a MessageSettingInfo goes from presenter to model, and
 * the view receives success with url and result, an error message, or a data-null message, besides
 * the inherited onNetError.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.bean.MessageSettingInfo;

public class ChangeMessageSettingContract {

    public interface View2 extends BaseContract.BaseView{
        void changeMessageSettingSuccess(String url, Object o);
        void changeMessageSettingError(String errorMessage);
        void changeMessageSettingDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void changeMessageSetting(MessageSettingInfo messageSettingInfo);
    }

    public interface Model extends BaseContract.Model{
        void changeMessageSetting(MessageSettingInfo messageSettingInfo);
    }

}
