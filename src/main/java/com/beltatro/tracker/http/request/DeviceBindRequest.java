package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Adds a device to a user's devices.
 */
public class DeviceBindRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 设备序列号
     */
    private String serialNo;

    public void setUser(String user) {
        this.user = user;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
