/*
 * Runnable worker for WeChat login that keeps the Handler and WeChatLoginRequest given to its
 * constructor and inherits the shared RetrofitUtil from BaseTask; it can be submitted through
 * TaskExecutor.execute.
 */
package com.beltatro.tracker.task.worker;

import android.os.Handler;

import com.beltatro.tracker.http.request.WeChatLoginRequest;

/**
 * 微信登录任务
 */
public class WeChatLoginTask extends BaseTask implements Runnable {

    private Handler handler;
    private WeChatLoginRequest request;

    public WeChatLoginTask(Handler handler, WeChatLoginRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
