// Stand-in for the Baidu SDK class com.baidu.mapapi.map.Stroke (not the real SDK), written for this project.
package com.baidu.mapapi.map;

/**
 * The outline of a circle: width in pixels and colour.
 */
public final class Stroke {

    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
