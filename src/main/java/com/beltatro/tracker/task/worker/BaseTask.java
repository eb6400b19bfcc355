/*
 * Gives each worker task the shared RetrofitUtil instance through the public executor field, set
 * at construction.
 */
package com.beltatro.tracker.task.worker;

import com.beltatro.tracker.http.net.RetrofitUtil;

/**
 * The base worker task.
 */
public class BaseTask {

    public RetrofitUtil executor;

    public BaseTask() {
        executor = RetrofitUtil.getInstance();
    }

}
