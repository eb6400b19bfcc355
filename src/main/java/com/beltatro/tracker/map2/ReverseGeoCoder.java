/*
 * Runs one reverse geocode per instance: each constructor registers itself with a new GeoCoder and
 * sends the request at once. The answer goes to the callback together with the view passed in,
 * which this class never touches. The GeoCoder is destroyed after the reverse result is delivered,
 * so an instance serves a single lookup.
 */
package com.beltatro.tracker.map2;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class ReverseGeoCoder implements OnGetGeoCoderResultListener {

    /**
     * Both methods receive the view given to the constructor, so one callback can serve several
     * views.
     */
    public interface ResultCallback {
        void onReverseGeoCodeResult(View view, ReverseGeoCodeResult reverseGeoCodeResult);

        void onGeoCodeResult(View view, GeoCodeResult geoCodeResult);
    }

    private ResultCallback callback;
    private View view;
    private GeoCoder geoCoder;

    public ReverseGeoCoder(LatLng latLng, View view, ResultCallback callback) {
        this.callback = callback;
        this.view = view;

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Same as the LatLng constructor, but builds the point from raw latitude and longitude.
     */
    public ReverseGeoCoder(double lat, double lng, View view, ResultCallback callback) {
        this.callback = callback;
        this.view = view;
        LatLng latLng = new LatLng(lat, lng);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (callback != null) {
            callback.onGeoCodeResult(view, result);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (callback != null) {
            callback.onReverseGeoCodeResult(view, result);
        }
        geoCoder.destroy();
    }
}
