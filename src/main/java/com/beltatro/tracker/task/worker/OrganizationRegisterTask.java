/*
 * Runnable worker for organization registration that keeps the Handler and
 * OrganizationRegisterRequest given to its constructor and inherits the shared RetrofitUtil from
 * BaseTask; it can be handed to TaskExecutor.execute.
 */
package com.beltatro.tracker.task.worker;

import android.os.Handler;

import com.beltatro.tracker.http.request.OrganizationRegisterRequest;

/**
 * 机构注册任务
 */
public class OrganizationRegisterTask extends BaseTask implements Runnable {

    private Handler handler;
    private OrganizationRegisterRequest request;

    public OrganizationRegisterTask(Handler handler, OrganizationRegisterRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
