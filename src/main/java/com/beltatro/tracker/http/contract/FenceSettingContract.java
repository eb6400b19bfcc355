package com.beltatro.tracker.http.contract;

public class FenceSettingContract {
    public interface FenceSettingView extends BaseContract.BaseView {
        void fenceSettingSuccess(String msg, Object data);
        void fenceSettingError(String msg);
        void fenceSettingDataNull(String msg);
    }
    public interface FenceSettingModel extends BaseContract.Model {
        /**
         * Takes raw values instead of a request bean; pageSize and pageNum are plain ints with
         * no range enforced here.
         */
        void searchDevices(String user, String keywords, int pageSize, int pageNum);
    }
    public interface FenceSettingPresenter extends BaseContract.Presenter {
        void searchDevices(String user, String keywords, int pageSize, int pageNum);
    }
}
