package com.beltatro.tracker.http.response;

import java.io.Serializable;

/**
 * Result of a password or WeChat login: the credentials later sent as userId and accessToken on
 * every request.
 */
public class LoginResponse implements Serializable {

    private String userId;

    private String accessToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
