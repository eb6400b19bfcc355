/*
 * Interfaces for unbinding a WeChat account with a WeChatUnBindRequest.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.WeChatUnBindRequest;

public class WeChatUnBindContract {

    public interface View2 extends BaseContract.BaseView{
        void weChatUnBindSuccess(String url, Object o);
        void weChatUnBindError(String errorMessage);
        void weChatUnBindDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void unBindWeChat(WeChatUnBindRequest request);
    }

    public interface Model extends BaseContract.Model{
        /**
         * The model names this weChatUnBind, the presenter unBindWeChat; the view's callbacks use
         * the weChatUnBind prefix.
         */
        void weChatUnBind(WeChatUnBindRequest request);
    }

}
