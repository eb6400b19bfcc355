/*
 * Serializable bean for a login attempt. It has room for an account and password, the WeChat
 * openid and unionid pair, an int login type and the push-service id. Every field is independent,
 * and nothing here enforces which combination a given login type needs.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class LoginRequest implements Serializable {

    /**
     * 账号
     */
    private String user;
    /**
     * 登录密码
     */
    private String password;
    /**
     * 微信openid
     */
    private String wechatOpenId;
    /**
     * 微信unionid
     */
    private String wechartUnionId;
    /**
     * 登入类型
     */
    private int loginType;
    /**
     * id from the push service
     */
    private String idFromPushService;

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechartUnionId(String wechartUnionId) {
        this.wechartUnionId = wechartUnionId;
    }

    public String getWechartUnionId() {
        return wechartUnionId;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * The login type is a plain int with no range check here; it defaults to 0 when not set.
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getIdFromPushService() {
        return idFromPushService;
    }

    /**
     * The same push-service id field appears in WeChatLoginRequest, so both login paths can hand
     * the id over.
     */
    public void setIdFromPushService(String idFromPushService) {
        this.idFromPushService = idFromPushService;
    }
}
