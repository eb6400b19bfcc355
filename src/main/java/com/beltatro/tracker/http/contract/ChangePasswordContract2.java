/*
 * Declares the interfaces one password change passes through. The presenter and the model each
 * take a ChangePasswordRequest, and the view receives the outcome through one of three callbacks.
 * Extending BaseContract lets the nested interfaces name Model, BaseView and Presenter without a
 * prefix.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.ChangePasswordRequest;

/**
 * ================================================
 * 通过该接口来桥梁来实现MVP模式
 * 1.将定义View接口，用于View层和Persenter交互数据
 * 2.将定义Model接口，用于Model层和Persenter交互数据
 * 3.将定义Persenter接口，用于Persenter交互数据包括View和Model接口
 * <p>
 * ================================================
 */
public class ChangePasswordContract2 extends BaseContract {

    public interface ChangePasswordModel extends Model {
        void changePassword(ChangePasswordRequest request);
    }

    public interface ChangePasswordView extends BaseView {
        /**
         * Only the success callback also gets the response data; the error and null-data callbacks
         * carry a message alone.
         */
        void changePasswordSuccess(String tips, Object data);

        void changePasswordError(String tips);

        void changePasswordDataNull(String tips);
    }

    public interface ChangePasswordPresenter extends Presenter {
        void changePassword(ChangePasswordRequest request);
    }
}
