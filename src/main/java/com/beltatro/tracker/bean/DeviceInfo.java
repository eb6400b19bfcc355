/*
 * Carries the state of one tracked device as a mutable bean: identity fields, running and usage
 * states, the last reported time and Location, and display fields such as name, photo and tags.
 * Only accessors and an equality based solely on serialNo are defined; no field is validated or
 * derived from another. Because equals and hashCode look only at serialNo, two instances with the
 * same serial number count as the same device in sets and maps, whatever their other fields hold.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 绑定设备的条目实体类
 *
 */
public class DeviceInfo implements Serializable {

	/**
	 * Fixed string constant exposed for callers; nothing in this class reads it.
	 */
	public static final String KEY = "DeviceInfo";

    private int runningState;
    private int usedState;
    private String warningType;
    private long lastUtcTime; // 心跳上报时间
    private Location lastLocation;
    private String locationDescription;
    private String number;
    private String carName;
    private String phone;
    private String serialNo;//设备序列号
    private int deviceId;
    private String deviceType;
    private String tags;
    private String expireAt;
    private int alertSpeed;
    private String createTime;
    private String photo;
    /**
     * Held as an int flag beside the expireAt text; this class does not derive one from the other.
     */
    private int isExpired;//是否到期
    private String warnDescriptionUrl;
    /**
     * Mutable selection flag that takes no part in equals or hashCode, so toggling it keeps an
     * instance's place in hash-based collections.
     */
    private boolean isSelected;
    
    public int getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * @param serialNo
     *            the serialNo to set
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
    public String getSerialNo() {
        return serialNo;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }
    /**
     * @param number
     *            the number to set
     */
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
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return photo;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public String getDeviceType() {
        return deviceType;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }
    public String getExpireAt() {
        return expireAt;
    }
    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }
    public int getIsExpired() {
        return isExpired;
    }
    public void setRunningState(int runningState) {
        this.runningState = runningState;
    }
    public int getRunningState() {
        return runningState;
    }
    public void setUsedState(int usedState) {
        this.usedState = usedState;
    }
    public int getUsedState() {
        return usedState;
    }
    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }
    public String getWarningType() {
        return warningType;
    }
    public void setLastUtcTime(long lastUtcTime) {
        this.lastUtcTime = lastUtcTime;
    }
    public long getLastUtcTime() {
        return lastUtcTime;
    }
    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }
    public Location getLastLocation() {
        return lastLocation;
    }
    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }
    public String getLocationDescription() {
        return locationDescription;
    }
    public void setTags(String tags) {
        this.tags = tags;
    }
    public String getTags() {
        return tags;
    }
    public void setAlertSpeed(int alertSpeed) {
        this.alertSpeed = alertSpeed;
    }
    public int getAlertSpeed() {
        return alertSpeed;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public String getWarnDescriptionUrl() {
        return warnDescriptionUrl;
    }
    public void setWarnDescriptionUrl(String warnDescriptionUrl) {
        this.warnDescriptionUrl = warnDescriptionUrl;
    }
    /**
     * Identity is the serial number alone: deviceId, states and location are ignored. The getClass
     * check means a subclass instance is never equal to a plain DeviceInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceInfo that = (DeviceInfo) o;

        // Null-tolerant compare: two instances whose serialNo are both null are equal, null
        // against "A1" is not, and "A1" against "A1" is equal even when their deviceId values
        // differ.
        return serialNo != null ? serialNo.equals(that.serialNo) : that.serialNo == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing serialNo only, with 0 for null; calling setSerialNo on an
        // instance held in a HashSet or used as a HashMap key changes its hash, so lookups would
        // no longer find it.
        return serialNo != null ? serialNo.hashCode() : 0;
    }
}
