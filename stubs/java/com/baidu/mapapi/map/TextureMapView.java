// Stand-in for the Baidu SDK class com.baidu.mapapi.map.TextureMapView (not the real SDK), written for this project.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain view holding one BaiduMap. It draws nothing; it can be inflated from layouts.
 */
public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean resumed;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * After this the map's pending loaded callback is no longer called.
     */
    public void onDestroy() {
        resumed = false;
        map.destroy();
    }

    public boolean isResumed() {
        return resumed;
    }
}
