package com.beltatro.tracker.http.response;

import java.io.Serializable;

/**
 * Reply of WeChat's sns/oauth2/access_token. Not wrapped in CommonResponse; the field names are
 * WeChat's own JSON keys, which is why they keep the underscore.
 */
public class GetWeChatTokenResponse implements Serializable {

    private String access_token;

    private String openid;

    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
