/*
 * Serializable bean for marking messages read in bulk. It holds a user name, a warning type id and
 * a status, where the two ints default to 0 if not set.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class SetMsgReadByTypeRequest implements Serializable {
    private String user; // 用户名
    private int warnTypeId;  // 通知类型
    private int status; // 消息状态

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getWarnTypeId() {
        return warnTypeId;
    }

    public void setWarnTypeId(int warnTypeId) {
        this.warnTypeId = warnTypeId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The status value is stored as given; this class applies no range check to it.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
