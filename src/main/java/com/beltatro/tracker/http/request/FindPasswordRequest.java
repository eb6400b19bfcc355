/*
 * Carries the account, the new password and the verification code needed to reset a forgotten
 * password. Unlike ChangePasswordRequest, it sends no old password.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * 找回密码
 */
public class FindPasswordRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 新密码
     */
    private String password;
    /**
     * 验证码
     */
    private String verifacationCode;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifacationCode(String verifacationCode) {
        this.verifacationCode = verifacationCode;
    }
}
