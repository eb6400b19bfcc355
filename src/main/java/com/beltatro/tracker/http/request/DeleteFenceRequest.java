package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Deletes a circle or area fence by id.
 */
public class DeleteFenceRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 围栏ID
     */
    private int id;
    /**
     * 设备序列号
     */
    private String serialNo;

    public void setUser(String user) {
        this.user = user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
