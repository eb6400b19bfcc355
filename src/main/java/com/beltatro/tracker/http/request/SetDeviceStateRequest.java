/*
 * Serializable bean pairing a device serial number with an int used state. Nothing here limits
 * that value, and it reads 0 if never set.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class SetDeviceStateRequest implements Serializable {
    private String serialNo;
    private int usedState;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setUsedState(int usedState) {
        this.usedState = usedState;
    }

    public int getUsedState() {
        return usedState;
    }
}
