/*
 * Carries an account, the email address to bind to it and a verification code, stored under the
 * key spelt verifacationCode.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class BindEmailRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 验证码
     */
    private String verifacationCode;

    public void setUser(String user) {
        this.user = user;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerifacationCode(String verifacationCode) {
        this.verifacationCode = verifacationCode;
    }
}
