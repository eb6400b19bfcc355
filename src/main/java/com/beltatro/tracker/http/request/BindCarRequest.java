/*
 * Mutable Serializable bean carrying the details needed to bind a device to a car: the device
 * serial number, a number, the car name and two int install codes. It only holds values; nothing
 * here validates them.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class BindCarRequest implements Serializable {
    private String deviceSerialNo;
    private String number;
    private String carName;
    /**
     * Both install fields are primitive ints, so any value the caller never sets reads back as 0,
     * not null.
     */
    private int installPosition;
    private int installDevice;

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

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public void setInstallDevice(int installDevice) {
        this.installDevice = installDevice;
    }

    public int getInstallDevice() {
        return installDevice;
    }
}
