/*
 * Carries only the account that is logging out.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class LogoutRequest implements Serializable {
    /**
     * 账号
     */
    private String user;

    public void setUser(String user) {
        this.user = user;
    }
}
