/*
 * Holds a user's push-message preferences: the user, an id from a push service, receive and sound
 * flags, a list of warning type ids and a list of PushTime rows. A new instance starts with the
 * current AppConfig user, both flags at 0, an empty id list and four default PushTime rows.
 * fromJson builds an instance from a JSON string with Gson.
 */
package com.beltatro.tracker.bean;

import com.beltatro.tracker.config.AppConfig;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自定义： 消息设置实体类
 *
 */
public class MessageSettingInfo implements Serializable {

    public static final String KEY = "MessageSettingInfo";

    /**
     * Copied from AppConfig.currentUser when the instance is created, so a later change to that
     * value does not reach existing instances.
     */
    private String user = AppConfig.currentUser;
    private String idFromPushService;
    private int isReceivePush = 0;
    private int isPushSound = 0;
    private ArrayList<Integer> warnTypeIds = new ArrayList<>();
    private List<PushTime> pushTimeList = new ArrayList<>();
    
    /**
     * Seeds exactly four rows; Gson uses this no-argument constructor, so JSON without
     * pushTimeList still yields these four, while JSON that has it replaces the whole list.
     */
    public MessageSettingInfo() {
        pushTimeList.add(new PushTime());
        pushTimeList.add(new PushTime());
        pushTimeList.add(new PushTime());
        pushTimeList.add(new PushTime());
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getIdFromPushService() {
        return idFromPushService;
    }
    
    public void setIdFromPushService(String pushId) {
        this.idFromPushService = pushId;
    }
    
    public void setIsReceivePush(int isReceivePush) {
        this.isReceivePush = isReceivePush;
    }
    public int getIsReceivePush() {
        return isReceivePush;
    }
    public void setIsPushSound(int isPushSound) {
        this.isPushSound = isPushSound;
    }
    public int getIsPushSound() {
        return isPushSound;
    }
    public void setWarnTypeIds(ArrayList<Integer> warnTypeIds) {
        this.warnTypeIds = warnTypeIds;
    }
    public ArrayList<Integer> getWarnTypeIds() {
        return warnTypeIds;
    }
    public void setPushTimeList(List<PushTime> pushTimeList) {
        this.pushTimeList = pushTimeList;
    }
    public List<PushTime> getPushTimeList() {
        return pushTimeList;
    }
    
    /**
     * A null input returns null rather than an instance.
     */
    public static MessageSettingInfo fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, MessageSettingInfo.class);
    }
}
