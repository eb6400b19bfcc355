package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 用户信息实体类
 *
 */
public class UserInfo implements Serializable {

    private String userName;
    private String alias;
    /**
     * Path on the image host, without the host itself.
     */
    private String avatar;
    /**
     * 0 = personal account, otherwise organization.
     */
    private int isOrganization;
    private int totalDevice;
    /**
     * 0 = WeChat not bound, 1 = bound.
     */
    private int isBindWechat;
    /**
     * 1 = Baidu, 2 = Gaode (3 and 4 are left alone by the app).
     */
    private int mapType;
    private String phone;
    private String email;
    /**
     * Real-name state: 1 passed, 2 not submitted, anything else in review.
     */
    private int isIdentity;
    private String name;
    private String identityCard;

    public String getUserName() {
        return userName;
    }
    public String getAlias() {
        return alias;
    }
    public String getAvatar() {
        return avatar;
    }
    public int getIsOrganization() {
        return isOrganization;
    }
    public int getTotalDevice() {
        return totalDevice;
    }
    public int getIsBindWechat() {
        return isBindWechat;
    }
    public void setIsBindWechat(int isBindWechat) {
        this.isBindWechat = isBindWechat;
    }
    public int getMapType() {
        return mapType;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public int getIsIdentity() {
        return isIdentity;
    }
    public String getName() {
        return name;
    }
    public String getIdentityCard() {
        return identityCard;
    }
}
