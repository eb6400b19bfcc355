package com.beltatro.tracker.http.contract;

public class SettingContract {

    public interface View2 extends BaseContract.BaseView{
        void onAlarmTypesSuccess(String url, Object o);
        void onAlarmTypesError(String error);
        void onAlarmTypesDataNull(String error);
    }

    public interface Presenter extends BaseContract.Presenter{
        /**
         * User tags are requested per user, and the presenter and model take the same name.
         */
        void getTagList(String user);
    }

    public interface Model extends BaseContract.Model{
        void getTagList(String user);
    }

}
