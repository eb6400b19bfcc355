package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 围栏实体类 (circle and area fences)
 *
 */
public class FenceInfo implements Serializable {

    private int id;
    private String name;
    /**
     * Dates as "yyyy/MM/dd" strings, stored as given.
     */
    private String beginTime;
    private String endTime;
    /**
     * Circle fences: radius in metres and centre; 0 for area fences.
     */
    private int radius;
    private double centerLatitude;
    private double centerLongitude;
    /**
     * Area fences: district; null for circle fences.
     */
    private String districtCode;
    private String districtName;
    /**
     * Alarm flags: 2 on, 1 off.
     */
    private int isIn;
    private int isOut;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getBeginTime() {
        return beginTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public int getRadius() {
        return radius;
    }
    public void setRadius(int radius) {
        this.radius = radius;
    }
    public double getCenterLatitude() {
        return centerLatitude;
    }
    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }
    public double getCenterLongitude() {
        return centerLongitude;
    }
    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }
    public String getDistrictCode() {
        return districtCode;
    }
    public String getDistrictName() {
        return districtName;
    }
    public int getIsIn() {
        return isIn;
    }
    public int getIsOut() {
        return isOut;
    }
}
