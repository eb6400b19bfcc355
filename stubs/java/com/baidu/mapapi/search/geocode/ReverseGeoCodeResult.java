// Stand-in for the Baidu SDK class com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (not the real SDK), written for this project.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * The address found for a point.
 */
public class ReverseGeoCodeResult {

    private String address;
    private LatLng location;

    public ReverseGeoCodeResult() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
