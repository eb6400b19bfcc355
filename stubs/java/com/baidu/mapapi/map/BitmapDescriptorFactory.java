// Stand-in for the Baidu SDK class com.baidu.mapapi.map.BitmapDescriptorFactory (not the real SDK), written for this project.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
