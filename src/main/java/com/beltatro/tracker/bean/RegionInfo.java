/*
 * Holds one administrative district as its code and display name, read through getters only.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 行政区域实体类
 *
 */
public class RegionInfo implements Serializable {

    private String districtCode;
    private String districtName;

    public String getDistrictCode() {
        return districtCode;
    }
    public String getDistrictName() {
        return districtName;
    }
}
