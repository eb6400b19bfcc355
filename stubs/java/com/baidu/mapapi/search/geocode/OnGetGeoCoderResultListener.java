// Stand-in for the Baidu SDK class com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener (not the real SDK), written for this project.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
