/*
 * Carries an account with its current password and the new one; both are passed on as the caller
 * set them, and nothing here hashes them.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class ChangePasswordRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 旧密码
     */
    private String oldPassword;
    /**
     * 新密码
     */
    private String newPassword;

    public void setUser(String user) {
        this.user = user;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
