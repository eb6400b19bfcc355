/*
 * Serializable bean for logging in through WeChat, holding the openid and unionid, a nickname and
 * the push-service id. Unlike LoginRequest it has no account, password or login type, and it does
 * not check its fields.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class WeChatLoginRequest implements Serializable {
    /**
     * 微信openid
     */
    private String wechatOpenId;
    /**
     * 微信unionid
     */
    private String wechartUnionId;
    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * Holds the same push-service id as LoginRequest's field of that name.
     */
    private String idFromPushService;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdFromPushService() {
        return idFromPushService;
    }

    public void setIdFromPushService(String idFromPushService) {
        this.idFromPushService = idFromPushService;
    }
}
