package com.beltatro.tracker.impl;

public interface CallbackWithFailure {

    /**
     * @param response 服务器请求结果
     */
    void onSuccess(String response);

    /**
     * @param message 错误信息
     */
    void onFailure(String message);

    /**
     * Takes no arguments, so the outcome must come from onSuccess or onFailure.
     */
    void onComplete();
}
