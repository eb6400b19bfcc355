/*
 * Runnable worker for login that keeps the Handler and LoginRequest given to its constructor and
 * inherits the shared RetrofitUtil from BaseTask; it can be handed to TaskExecutor.execute.
 */
package com.beltatro.tracker.task.worker;

import android.os.Handler;

import com.beltatro.tracker.http.request.LoginRequest;

/**
 * 登录任务
 */
public class LoginTask extends BaseTask implements Runnable {

    private Handler handler;
    private LoginRequest request;

    public LoginTask(Handler handler, LoginRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
