/*
 * Serializable bean for sending an instruction to a device. It names the device by serial number,
 * plus an int instruction type and an int transfer interval.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class SendInstructionRequest implements Serializable {
    private String serialNo;
    private int typeId;
    /**
     * The interval is a primitive int, so it defaults to 0 when unset; this class applies no unit
     * or range check.
     */
    private int transferInterval;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTransferInterval(int transferInterval) {
        this.transferInterval = transferInterval;
    }

    public int getTransferInterval() {
        return transferInterval;
    }
}
