/*
 * Carries a new area fence for one account and device: a name, validity dates, a district given by
 * name and code, and the two alarm flags. ChangeAreaFenceRequest extends it with the fence id.
 * Every field has only a setter, so values leave the object only through serialization; unset
 * strings stay null and unset flags stay 0.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Alarm flags isIn / isOut: 2 on, 1 off.
 */
public class AddAreaFenceRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 围栏名称
     */
    private String name;
    /**
     * 生效日期 yyyy/MM/dd
     */
    private String beginTime;
    /**
     * 失效日期 yyyy/MM/dd
     */
    private String endTime;
    /**
     * 区域名
     */
    private String districtName;
    /**
     * 区域ID
     */
    private String districtCode;
    /**
     * 入栏报警
     */
    private int isIn;
    /**
     * 出栏报警
     */
    private int isOut;
    /**
     * 设备序列号
     */
    private String serialNo;

    public void setUser(String user) {
        this.user = user;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Dates are plain strings in the yyyy/MM/dd form the field comments give; nothing here checks
     * the format.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }

    public void setIsOut(int isOut) {
        this.isOut = isOut;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
