/*
 * Carries an identity check for an account: the real name, the ID card number, and optional front
 * and back photos of the card. All five values are strings passed on as set, and the ID number is
 * not checked here.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Both photos are optional data URIs ("data:image/<type>;base64,...") and stay null when not chosen.
 */
public class RealNameAuthenticationRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 真实姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String identityCard;
    /**
     * 身份证正面照
     */
    private String frontViewPhoto;
    /**
     * 身份证背面照
     */
    private String backViewPhoto;

    public void setUser(String user) {
        this.user = user;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    /**
     * Front and back have separate setters, so one photo can be sent without the other.
     */
    public void setFrontViewPhoto(String frontViewPhoto) {
        this.frontViewPhoto = frontViewPhoto;
    }

    public void setBackViewPhoto(String backViewPhoto) {
        this.backViewPhoto = backViewPhoto;
    }
}
