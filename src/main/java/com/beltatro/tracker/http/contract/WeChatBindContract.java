/*
 * Interfaces for binding a WeChat account with a WeChatBindRequest.
 */
package com.beltatro.tracker.http.contract;

import com.beltatro.tracker.http.request.WeChatBindRequest;

public class WeChatBindContract {

    public interface View2 extends BaseContract.BaseView{
        void weChatBindSuccess(String url, Object o);
        void weChatBindError(String errorMessage);
        void weChatBindDataNull(String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{
        void bindWeChat(WeChatBindRequest request);
    }

    public interface Model extends BaseContract.Model{
        /**
         * The model names this weChatBind while the presenter's method is bindWeChat; both take
         * the same request type.
         */
        void weChatBind(WeChatBindRequest request);
    }

}
