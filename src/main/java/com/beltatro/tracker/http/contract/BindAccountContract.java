package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.BindEmailRequest;
import com.beltatro.tracker.http.request.BindPhoneRequest;

/**
 * Extends BaseContract only for nested-type scope, since BaseContract declares no methods to
 * inherit.
 */
public class BindAccountContract extends BaseContract {

    public interface View2 extends BaseContract.BaseView {
        /**
         * Email and phone binding each have their own view; the prefixed callbacks keep them apart
         * when one screen implements both.
         */
        interface EmailBindView extends BaseContract.BaseView{
            void bindEmailSuccess(String url ,Object o);
            void bindEmailError(String error);
            void bindEmailDataNull(String error);
        }
        interface PhoneBindView extends BaseContract.BaseView{
            void bindPhoneError(String error);
            void bindPhoneSuccess(String url ,Object o );
            void bindPhoneDataNull(String error);
        }
    }

    public interface Presenter extends BaseContract.Presenter{
        void bindEmail(BindEmailRequest request);

        void bindPhone(BindPhoneRequest bindAccountInfo);

        /**
         * BindAccountView extends nothing, so it lacks showWaitView. The onPhoneBind set carries
         * the phone bind's outcomes, the onEmailBind set the email bind's.
         */
        interface BindAccountView {
            void onPhoneBindError(String error);
            void onPhoneBindSuccess(String url ,Object o);
            void onPhoneBindDataNull(String error);
            void onPhoneBindNetError(String error);
            void onEmailBindError(String error);
            void onEmailBindSuccess(String url ,Object o);
            void onEmailBindDataNull(String error);
            void onEmailBindNetError(String error);
        }
    }

    public interface Model extends BaseContract.Model {
        void bindEmail(BindEmailRequest bindAccountInfo);
        void bindPhone(BindPhoneRequest bindAccountInfo);
    }

}
