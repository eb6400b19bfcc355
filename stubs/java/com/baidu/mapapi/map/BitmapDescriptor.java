// Stand-in for the Baidu SDK class com.baidu.mapapi.map.BitmapDescriptor (not the real SDK), written for this project.
package com.baidu.mapapi.map;

/**
 * An icon for a marker. Nothing is drawn, so it only remembers the resource it came from.
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
