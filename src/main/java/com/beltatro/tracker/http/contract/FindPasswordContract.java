/*
 * Declares the interfaces for recovering a password. The presenter and the model both take a
 * FindPasswordRequest, and the view gets a success, error or null-data callback. Extending
 * BaseContract lets the nested interfaces use the base names directly.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.FindPasswordRequest;

/**
 * ================================================
 * 通过该接口来桥梁来实现MVP模式
 * 1.将定义View接口，用于View层和Persenter交互数据
 * 2.将定义Model接口，用于Model层和Persenter交互数据
 * 3.将定义Persenter接口，用于Persenter交互数据包括View和Model接口
 * <p>
 * ================================================
 */
public class FindPasswordContract extends BaseContract {

    public interface FindPasswordModel extends Model {
        void findPassword(FindPasswordRequest request);
    }

    public interface FindPasswordView extends BaseView {
        /**
         * Unlike the success callbacks in the other contracts here, this one gets only the data
         * and no message string.
         */
        void findPasswordSuccess(Object data);

        void findPasswordError(String msg);

        void findPasswordDataNull(String msg);
    }

    public interface FindPasswordPresenter extends Presenter {
        void findPassword(FindPasswordRequest request);
    }
}
