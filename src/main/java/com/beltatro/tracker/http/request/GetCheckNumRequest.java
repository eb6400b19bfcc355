package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * type: 1 register, 2 find password, 3 bind phone or email (sent with the login credentials).
 */
public class GetCheckNumRequest implements Serializable {
    /**
     * 手机号或邮箱
     */
    private String user;
    /**
     * 验证码类型
     */
    private int type;

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
