package com.beltatro.tracker.http.response;

import java.io.Serializable;

/**
 * Result of a password or WeChat login: the credentials later sent as userId and accessToken on
 * every request.
 */
public class LoginResponse implements Serializable {

    private String userId;

    private String accessToken;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
