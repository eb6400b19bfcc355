package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 经纬度实体类
 *
 */
public class Location implements Serializable {

    /**
     * Latitude and longitude in degrees, stored as given with no range check. JSON keys are
     * "lat" and "lng".
     */
    private double lat;
    private double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }
    public double getLng() {
        return lng;
    }
}
