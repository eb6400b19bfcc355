// Stand-in for the Baidu SDK class com.baidu.mapapi.map.OverlayOptions (not the real SDK), written for this project.
package com.baidu.mapapi.map;

/**
 * The description of an overlay; BaiduMap.addOverlay turns it into the overlay itself.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
