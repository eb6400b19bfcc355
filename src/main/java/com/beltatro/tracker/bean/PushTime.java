/*
 * Describes one row of push-time settings: an enable flag, begin and end times as text, one int
 * flag per weekday and a description string. All values default to off or empty, with both times
 * at "00:00", and change only through plain setters that check nothing.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 定义： 推送时间设置实体类     （一行的时间设置）
 *
 */
public class PushTime implements Serializable {

    /**
     * String constant for callers; not read by this class.
     */
    public static final String KEY = "PushTime";

    
    /**
     * Starts at 0; values other than 0 are not interpreted here.
     */
    private int isEnable = 0;
    public int getIsEnable() {
        return isEnable;
    }
    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }
    public String getBeginTime() {
        return beginTime;
    }
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public int getIsPush1() {
        return isPush1;
    }
    public void setIsPush1(int isPush1) {
        this.isPush1 = isPush1;
    }
    public int getIsPush2() {
        return isPush2;
    }
    public void setIsPush2(int isPush2) {
        this.isPush2 = isPush2;
    }
    public int getIsPush3() {
        return isPush3;
    }
    public void setIsPush3(int isPush3) {
        this.isPush3 = isPush3;
    }
    public int getIsPush4() {
        return isPush4;
    }
    public void setIsPush4(int isPush4) {
        this.isPush4 = isPush4;
    }
    public int getIsPush5() {
        return isPush5;
    }
    public void setIsPush5(int isPush5) {
        this.isPush5 = isPush5;
    }
    public int getIsPush6() {
        return isPush6;
    }
    public void setIsPush6(int isPush6) {
        this.isPush6 = isPush6;
    }
    public int getIsPush7() {
        return isPush7;
    }
    public void setIsPush7(int isPush7) {
        this.isPush7 = isPush7;
    }
 
    /**
     * Declared after the accessors, but Java still runs these initializers at construction, so a
     * new row reads "00:00" to "00:00". The times are free text with no format or order check, so
     * an end before the begin is accepted.
     */
    private String beginTime = "00:00";
    private String endTime = "00:00";
    private int isPush1 = 0; // 星期一是否推送
    private int isPush2 = 0;// 星期二是否推送
    private int isPush3 = 0;// 星期三是否推送
    private int isPush4 = 0;// 星期四是否推送
    private int isPush5 = 0;// 星期五是否推送
    private int isPush6 = 0;// 星期六是否推送
    private int isPush7 = 0;// 星期日是否推送
    
    /**
     * Defaults to the empty string, not null.
     */
    private String pushDes = "";

    public String getPushDes() {
        return pushDes;
    }
    public void setPushDes(String pushDes) {
        this.pushDes = pushDes;
    }
}
