/*
 * Runnable worker for fetching a check number that keeps the Handler and GetCheckNumRequest given
 * to its constructor. Its run method obtains a pooled Message and builds a UserApi service through
 * the RetrofitUtil inherited from BaseTask.
 */
package com.beltatro.tracker.task.worker;

import android.os.Handler;
import android.os.Message;

import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.http.service.UserApi;

/**
 * 获取验证码任务
 */
public class GetCheckNumTask extends BaseTask implements Runnable {

    private Handler handler;
    private GetCheckNumRequest request;

    public GetCheckNumTask(Handler handler, GetCheckNumRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();

        // createService builds the UserApi implementation from the shared RetrofitUtil held in the
        // inherited executor field.
        UserApi userApi = executor.createService(UserApi.class);
    }
}
