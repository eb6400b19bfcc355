/*
 * Stores app settings: a refresh interval, a map choice, a pattern-lock flag and a GPS flag, with
 * plain accessors and a KEY string constant.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

public class SystemSettingInfo implements Serializable {
    public static final String KEY = "SystemSettingInfo";
    /**
     * Both ints default to 0 and are not range-checked; the interval's unit is not set here.
     */
    private int refreshInterval;
    private int usedMap;
    private boolean isPatternLock;
    private boolean isUseGps;

    public int getRefreshInterval() {
        return refreshInterval;
    }
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
    public int getUsedMap() {
        return usedMap;
    }
    public void setUsedMap(int usedMap) {
        this.usedMap = usedMap;
    }
    public boolean isPatternLock() {
        return isPatternLock;
    }
    public void setPatternLock(boolean isPatternLock) {
        this.isPatternLock = isPatternLock;
    }
    public boolean isUseGps() {
        return isUseGps;
    }
    public void setUseGps(boolean isUseGps) {
        this.isUseGps = isUseGps;
    }
}
