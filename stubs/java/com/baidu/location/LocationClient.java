// Stand-in for the Baidu SDK class com.baidu.location.LocationClient (not the real SDK), written for this project.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives this phone's position. There is no device to ask: each start() reports one location to
 * every registered listener, posted on the main looper, taken from the System properties
 * "tracker.location.lat" and "tracker.location.lng" (and, optionally, "tracker.location.city").
 * When either coordinate is missing or not a number, the report is a failure with locType
 * BDLocation.TypeServerError (167). Nothing is reported if the client is stopped before the
 * report runs.
 */
public class LocationClient {

    public static final String PROPERTY_LAT = "tracker.location.lat";
    public static final String PROPERTY_LNG = "tracker.location.lng";
    public static final String PROPERTY_CITY = "tracker.location.city";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners =
            new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation location = readLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener :
                        new ArrayList<BDAbstractLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /**
     * There is no hot spot to ask about, so no request is made and this returns false.
     */
    public boolean requestHotSpotState() {
        return false;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        try {
            String lat = System.getProperty(PROPERTY_LAT);
            String lng = System.getProperty(PROPERTY_LNG);
            if (lat == null || lng == null) {
                location.setLocType(BDLocation.TypeServerError);
                return location;
            }
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setCity(System.getProperty(PROPERTY_CITY));
        } catch (NumberFormatException e) {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeServerError);
        }
        return location;
    }
}
