package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * 个人注册: phone, password and the SMS code (the key is spelt "verifacationCode").
 */
public class ClientRegisterRequest implements Serializable {
    /**
     * 手机号
     */
    private String phone;
    /**
     * 登录密码
     */
    private String password;
    /**
     * 验证码
     */
    private String verifacationCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifacationCode(String verifacationCode) {
        this.verifacationCode = verifacationCode;
    }
}
