/*
 * Holds a serial number, a number, a car name and a list of HistoryTrailInfo entries as
 * Serializable fields with getters and setters, with no checks or conversion.
 */
package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.HistoryTrailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 历史轨迹列表
 */

public class HistoryTrailListResponse implements Serializable {
    private String serialNo;

    private String number;

    private String carName;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setHistoryList(List<HistoryTrailInfo> historyList) {
        this.historyList = historyList;
    }

    public List<HistoryTrailInfo> getHistoryList() {
        return historyList;
    }

    /**
     * Declared after its accessors, which makes no difference in Java; it stays null until
     * setHistoryList stores the caller's list reference.
     */
    private List<HistoryTrailInfo> historyList;

}
