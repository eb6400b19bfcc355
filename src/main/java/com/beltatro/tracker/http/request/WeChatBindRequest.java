/*
 * Serializable bean linking an account to WeChat, carrying the account name and the WeChat openid
 * and unionid.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * The fields hold the same values as the matching fields in LoginRequest, so the accessor names,
 * including wechartUnionId, keep the same spelling across both beans.
 */
public class WeChatBindRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 微信openid
     */
    private String wechatOpenId;
    /**
     * 微信unionid
     */
    private String wechartUnionId;

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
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
}
