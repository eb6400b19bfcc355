/*
 * Carries a device serial number and the whole-number speed at which that device raises an
 * overspeed alarm.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class ChangeAlertSpeedRequest implements Serializable {
    /**
     * 设备序列号
     */
    private String serialNo;
    /**
     * 超速报警速度
     */
    private int alertSpeed;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setAlertSpeed(int alertSpeed) {
        this.alertSpeed = alertSpeed;
    }
}
