/*
 * Carries an account and the name of a tag to add for it.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class AddUserTagRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 标签名
     */
    private String name;

    public void setUser(String user) {
        this.user = user;
    }

    public void setName(String name) {
        this.name = name;
    }
}
