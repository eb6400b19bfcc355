/*
 * Aggregates statistics for display: weekly and monthly ReportInfo entries, a TopMonthly ranking,
 * a LastSevenDayInfo breakdown and three overall device counts. It only stores references and
 * numbers; nothing is computed from the parts.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 自定义： 统计实体类
 *
 */
public class StatisticsInfo implements Serializable {

    /**
     * These references stay null until set, so callers must check before reading through them.
     */
    private ReportInfo weeklyReport;
    private ReportInfo monthlyReport;
    private TopMonthly topMonthly;
    private LastSevenDayInfo lastSevenDay;
    
    /**
     * No code here enforces totalDevice equal to normalDevice plus abnormalDevice, as in 10 = 8 +
     * 2; whatever values are set are kept as is.
     */
    private int totalDevice;
    private int normalDevice;
    private int abnormalDevice;
    
    public int getTotalDevice() {
        return totalDevice;
    }
    public void setTotalDevice(int totalDevice) {
        this.totalDevice = totalDevice;
    }
    public int getNormalDevice() {
        return normalDevice;
    }
    public void setNormalDevice(int normalDevice) {
        this.normalDevice = normalDevice;
    }
    public int getAbnormalDevice() {
        return abnormalDevice;
    }
    public void setAbnormalDevice(int abnormalDevice) {
        this.abnormalDevice = abnormalDevice;
    }
    public ReportInfo getWeeklyReport() {
        return weeklyReport;
    }
    public void setWeeklyReport(ReportInfo weeklyReport) {
        this.weeklyReport = weeklyReport;
    }
    public ReportInfo getMonthlyReport() {
        return monthlyReport;
    }
    public void setMonthlyReport(ReportInfo monthlyReport) {
        this.monthlyReport = monthlyReport;
    }
    public TopMonthly getTopMonthly() {
        return topMonthly;
    }
    public void setTopMonthly(TopMonthly topMonthly) {
        this.topMonthly = topMonthly;
    }
    public LastSevenDayInfo getLastSevenDay() {
        return lastSevenDay;
    }
    public void setLastSevenDay(LastSevenDayInfo lastSevenDay) {
        this.lastSevenDay = lastSevenDay;
    }
}
