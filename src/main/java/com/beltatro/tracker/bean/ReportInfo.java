/*
 * Holds one report entry: a warning type with its count, and a serial number and car number with a
 * serial count, all set and read through plain accessors with no checks.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 周,月 报告实体类
 *
 */
public class ReportInfo implements Serializable {

    private String warnType;
    private int warnCount;
    private String serialNo;
    private String carNumber;
    private int serialCount;
    
    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }
    public String getWarnType() {
        return warnType;
    }
    /**
     * Counts start at 0 and accept any int, negative values included.
     */
    public void setWarnCount(int warnCount) {
        this.warnCount = warnCount;
    }
    public int getWarnCount() {
        return warnCount;
    }
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
    public String getSerialNo() {
        return serialNo;
    }
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
    public String getCarNumber() {
        return carNumber;
    }
    /**
     * serialCount is independent of warnCount; nothing here keeps them in step.
     */
    public void setSerialCount(int serialCount) {
        this.serialCount = serialCount;
    }
    public int getSerialCount() {
        return serialCount;
    }
}
