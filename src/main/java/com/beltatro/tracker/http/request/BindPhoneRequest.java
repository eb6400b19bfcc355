/*
 * Carries an account, the phone number to bind to it and a verification code, stored under the key
 * spelt verifacationCode.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class BindPhoneRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 验证码
     */
    private String verifacationCode;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifacationCode(String verifacationCode) {
        this.verifacationCode = verifacationCode;
    }
}
