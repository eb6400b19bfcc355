/*
 * Runnable worker for client registration that keeps the Handler and ClientRegisterRequest given
 * to its constructor and inherits the shared RetrofitUtil from BaseTask; its run method takes a
 * Message from Android's recycled message pool via Message.obtain.
 */
package com.beltatro.tracker.task.worker;

import android.os.Handler;
import android.os.Message;

import com.beltatro.tracker.http.request.ClientRegisterRequest;

/**
 * 个人注册任务
 */
public class ClientRegisterTask extends BaseTask implements Runnable {

    private Handler handler;
    private ClientRegisterRequest request;

    public ClientRegisterTask(Handler handler, ClientRegisterRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
    }
}
