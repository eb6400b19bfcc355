// Stand-in for the Baidu SDK class com.baidu.mapapi.map.UiSettings (not the real SDK), written for this project.
package com.baidu.mapapi.map;

/**
 * Which user gestures the map accepts.
 */
public class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
