/*
 * Serializable bean for unbinding a device from a car. It holds the same device serial number and
 * number pair as BindCarRequest, without the car details.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class UnBindCarRequest implements Serializable {
    private String deviceSerialNo;
    private String number;

    public void setDeviceSerialNo(String deviceSerialNo) {
        this.deviceSerialNo = deviceSerialNo;
    }

    public String getDeviceSerialNo() {
        return deviceSerialNo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
