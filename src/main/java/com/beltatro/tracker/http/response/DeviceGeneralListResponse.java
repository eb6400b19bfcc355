/*
 * Holds five int device counts and a list of DeviceInfo entries as plain Serializable fields, each
 * with a matching setter and getter. Nothing is checked or derived here, so the counts stay 0 and
 * the list stays null until their setters run.
 */
package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.DeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 设备列表
 */

public class DeviceGeneralListResponse implements Serializable {

    /**
     * Each count is stored on its own; nothing here enforces that the category counts add up to
     * totalDevice.
     */
    private int totalDevice;

    private int usedDevice;

    private int unActivatedDevice;

    private int unRechargedDevice;

    private int brokenDevice;

    /**
     * setList stores the caller's list reference itself, so later changes to that list show
     * through getList.
     */
    private List<DeviceInfo> list;

    public void setTotalDevice(int totalDevice) {
        this.totalDevice = totalDevice;
    }

    public int getTotalDevice() {
        return totalDevice;
    }

    public void setUsedDevice(int usedDevice) {
        this.usedDevice = usedDevice;
    }

    public int getUsedDevice() {
        return usedDevice;
    }

    public void setUnActivatedDevice(int unActivatedDevice) {
        this.unActivatedDevice = unActivatedDevice;
    }

    public int getUnActivatedDevice() {
        return unActivatedDevice;
    }

    public void setUnRechargedDevice(int unRechargedDevice) {
        this.unRechargedDevice = unRechargedDevice;
    }

    public int getUnRechargedDevice() {
        return unRechargedDevice;
    }

    public void setBrokenDevice(int brokenDevice) {
        this.brokenDevice = brokenDevice;
    }

    public int getBrokenDevice() {
        return brokenDevice;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }

    public List<DeviceInfo> getList() {
        return list;
    }
}
