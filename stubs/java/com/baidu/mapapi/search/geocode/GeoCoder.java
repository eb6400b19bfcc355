// Stand-in for the Baidu SDK class com.baidu.mapapi.search.geocode.GeoCoder (not the real SDK), written for this project.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Looks up addresses. There is no map service: a reverse lookup answers on the main looper with
 * an address made from the coordinates, "位置 " followed by the latitude and longitude with five
 * decimals, e.g. "位置 22.50000,113.90000".
 */
public class GeoCoder {

    public static final String ADDRESS_PREFIX = "位置 ";

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and answers nothing, when the coder was destroyed or the option has no
     * location. The answer is dropped if the coder is destroyed before it is delivered.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.getLocation() == null) {
            return false;
        }
        final LatLng location = option.getLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.setLocation(location);
                result.setAddress(addressOf(location));
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * The address the stand-in gives for a point.
     */
    public static String addressOf(LatLng location) {
        return ADDRESS_PREFIX + String.format(Locale.US, "%.5f,%.5f",
                location.latitude, location.longitude);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
