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

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }
}
