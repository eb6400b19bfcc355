package com.beltatro.tracker.util;

import com.baidu.mapapi.model.LatLng;

public class GeoUtil {
    private GeoUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Initial great-circle bearing from one point to the other, in degrees clockwise from north,
     * in [0, 360). Due east gives 90. Two equal points give 0.
     */
    public static double bearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double degrees = Math.toDegrees(Math.atan2(y, x));
        return (degrees + 360) % 360;
    }
}
