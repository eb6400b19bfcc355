/*
 * Carries an account and its new nickname; the nickname is held in the field named alias.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class ChangeNickNameRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 昵称
     */
    private String alias;

    public void setUser(String user) {
        this.user = user;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
