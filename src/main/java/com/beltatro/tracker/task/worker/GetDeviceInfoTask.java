/*
 * Runnable worker for device information that keeps a Handler and a device id. Unlike the other
 * workers it does not extend BaseTask, so its run method fetches the shared RetrofitUtil itself
 * and builds a DeviceApi service from it.
 */
package com.beltatro.tracker.task.worker;

import android.os.Handler;

import com.beltatro.tracker.http.net.RetrofitUtil;
import com.beltatro.tracker.http.service.DeviceApi;

/**
 * 获取设备信息任务
 */
public class GetDeviceInfoTask implements Runnable {

    private final String tag = "GetDeviceInfoTask";

    private Handler handler;
    private String deviceId;

    public GetDeviceInfoTask(Handler handler, String deviceId) {
        this.handler = handler;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        DeviceApi deviceApi = RetrofitUtil.getInstance().createService(DeviceApi.class);
    }
}
