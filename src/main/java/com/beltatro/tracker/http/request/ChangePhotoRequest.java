/*
 * Carries an account and its new avatar image, which the caller sets as one complete data URI
 * string.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

public class ChangePhotoRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 头像, a data URI
     */
    private String avatar;

    public void setUser(String user) {
        this.user = user;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
