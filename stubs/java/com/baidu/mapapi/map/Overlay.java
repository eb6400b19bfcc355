// Stand-in for the Baidu SDK class com.baidu.mapapi.map.Overlay (not the real SDK), written for this project.
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Something drawn on a BaiduMap. It belongs to the map that added it until it is removed or the
 * map is cleared.
 */
public abstract class Overlay {

    BaiduMap map;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Takes this overlay off its map. Does nothing if it is no longer on one.
     */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
