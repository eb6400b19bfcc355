/*
 * Carries one feedback submission: the account, the text, a contact phone, an integer type and up
 * to three images, all set through setters only.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Images are optional base64 data strings and stay null when not attached.
 */
public class AddSuggestionRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 意见内容
     */
    private String suggest;
    /**
     * 联系电话
     */
    private String tel;
    /**
     * 意见类型
     */
    private int type;
    /**
     * 图片1
     */
    private String image1;
    /**
     * 图片2
     */
    private String image2;
    /**
     * 图片3
     */
    private String image3;

    public void setUser(String user) {
        this.user = user;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each image slot is independent, so image1 and image3 can be filled while image2 stays null.
     */
    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }
}
