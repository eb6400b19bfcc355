/*
 * Records one point of a historical track: a UTC timestamp, a Location, a text description, and
 * speed and direction as doubles, all set and read through plain accessors. It does not implement
 * Serializable.
 */
package com.beltatro.tracker.bean;

/**
 * 
 * 定义： 历史轨迹实体类
 *
 */
public class HistoryTrailInfo {
    
    private long utcTime;
    
    private Location location;
    
    private String locationDescription;
    
    /**
     * Units for speed and direction are not fixed here; both read 0.0 until set.
     */
    private double speed;
    
    private double direction;
    
    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }
    public long getUtcTime() {
        return utcTime;
    }
    public void setLocation(Location location) {
        this.location = location;
    }
    public Location getLocation() {
        return location;
    }
    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }
    public String getLocationDescription() {
        return locationDescription;
    }
    public void setSpeed(double speed) {
        this.speed = speed;
    }
    public double getSpeed() {
        return speed;
    }
    public void setDirection(double direction) {
        this.direction = direction;
    }
    public double getDirection() {
        return direction;
    }

}
