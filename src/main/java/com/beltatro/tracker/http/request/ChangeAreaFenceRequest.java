package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Edits an existing area fence by id; unlike the add request it carries no serial number.
 */
public class ChangeAreaFenceRequest implements Serializable {
    /**
     * 围栏ID
     */
    private int id;
    /**
     * 围栏名称
     */
    private String name;
    /**
     * 账号
     */
    private String user;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser(String user) {
        this.user = user;
    }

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
}
