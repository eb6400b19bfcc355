package com.beltatro.tracker.http.response;

import java.io.Serializable;

/**
 * Reply of WeChat's sns/userinfo. Not wrapped in CommonResponse; the field names are WeChat's own
 * JSON keys.
 */
public class GetWeChatUserInfoResponse implements Serializable {

    private String openid;

    private String unionid;

    private String nickname;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
