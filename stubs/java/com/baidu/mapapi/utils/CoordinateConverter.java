// Stand-in for the Baidu SDK class com.baidu.mapapi.utils.CoordinateConverter (not the real SDK), written for this project.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts coordinates into Baidu's system. The stand-in applies no datum shift: convert()
 * returns the same latitude and longitude it was given.
 */
public class CoordinateConverter {

    public enum CoordType {
        GPS,
        COMMON
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /**
     * Returns null when no coordinate was given.
     */
    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        return new LatLng(coord.latitude, coord.longitude);
    }
}
