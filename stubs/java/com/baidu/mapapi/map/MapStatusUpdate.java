// Stand-in for the Baidu SDK class com.baidu.mapapi.map.MapStatusUpdate (not the real SDK), written for this project.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change to the map status, made by MapStatusUpdateFactory.
 */
public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /**
     * Returns the status after this change is applied to current. Bounds only move the centre to
     * the middle of the bounds and keep the zoom, since there is no screen to fit them to.
     */
    MapStatus applyTo(MapStatus current) {
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(), current.zoom);
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
