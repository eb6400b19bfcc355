/*
 * Hosts one device-tracking map in a fragment. It picks a Baidu or Amap view and delegate by map
 * type, then routes device updates, focus, lifecycle and tracking flags to the delegate that
 * setupMap created. The custom type gets a layout but no delegate, so its branches do nothing. A
 * main-thread Handler drives periodic refresh: attach schedules the first message, and each
 * message asks the DeviceListCallback for devices and reschedules itself while a user is logged
 * in. Calls must run in the order attach, createView, then updates and lifecycle, with destroy
 * last to cancel pending refreshes.
 */
package com.beltatro.tracker.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.TextureMapView;
import com.baidu.mapapi.map.MapView;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.application.MainApplication;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.map.amap.AmapTrackingDelegate;
import com.beltatro.tracker.map2.DeviceMapManager;
import com.beltatro.tracker.util2.PreferenceHelper;

import java.util.List;

public class TrackingMapManager {
    private static TrackingMapManager instance;

    private int mapType;
    private int trackingMode;

    private Context context;

    private DeviceMapManager baiduTracker;
    private MapView baiduMapView;
    private AmapTrackingDelegate amapTracker;
    private TextureMapView amapView;

    private DeviceListCallback deviceListCallback;

    /**
     * Milliseconds between refreshes; attach and reloadRefreshInterval overwrite it from a
     * preference stored in seconds.
     */
    private int refreshInterval = 30 * 1000;    //30秒刷新一次
    /**
     * Message code for refresh messages, so that removeMessages cancels only these.
     */
    private int refreshMessageWhat = 1000;

    /**
     * Example: a stored value of 60 gives 60000 ms, so the first refresh fires a minute after
     * attach; with no stored value the default 30 gives 30000 ms.
     */
    public void attach(Context context) {
        this.context = context;
        refreshInterval = PreferenceHelper.getInt(this.context, PreferenceHelper.KEY_REFRESH_INTERVAL, 30) * 1000;
        Message message = new Message();
        message.what = refreshMessageWhat;
        refreshHandler.sendMessageDelayed(message, refreshInterval);
    }

    /**
     * Also records the type on the application object, so attach must run first because context is
     * read here. Any type other than Baidu, Amap or custom leaves the view null, and that null is
     * returned.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int mapType, int trackingMode) {
        this.mapType = mapType;
        ((MainApplication) context.getApplicationContext()).mapType = this.mapType;
        this.trackingMode = trackingMode;

        View view = null;
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            view = inflater.inflate(R.layout.fragment_device_tracking, container, false);
        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            view = inflater.inflate(R.layout.fragment_device_tracking_amap, container, false);
        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
            view = inflater.inflate(R.layout.fragment_device_tracking_fmap, container, false);
        }

        setupMap(view, savedInstanceState);

        return view;
    }

    /**
     * Both layouts must have a map view with id device_tracking_map. Each view's onCreate runs
     * before getMap, so the delegate gets a map that has been created.
     */
    public void setupMap(View view, Bundle savedInstanceState) {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduTracker = new DeviceMapManager();
            baiduTracker.setContext(context);

            baiduMapView = view.findViewById(R.id.device_tracking_map);
            baiduMapView.onCreate(context, savedInstanceState);

            baiduTracker.init(baiduMapView.getMap(), trackingMode);

        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapTracker = new AmapTrackingDelegate();
            amapTracker.setContext(context);

            amapView = view.findViewById(R.id.device_tracking_map);
            amapView.onCreate(savedInstanceState);

            amapTracker.init(amapView.getMap(), trackingMode);

        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    public void setDeviceListCallback(DeviceListCallback deviceListCallback) {
        this.deviceListCallback = deviceListCallback;
    }

    /**
     * Passes the flag unchanged to setLocationPaused. Like the other forwarding methods, it needs
     * setupMap to have built the delegate for this type.
     */
    public void setMapLayerEnabled(boolean enabled) {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduTracker.setLocationPaused(enabled);

        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapTracker.setLocationPaused(enabled);

        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    /**
     * The interval re-read afterwards applies only when the handler next reschedules; a message
     * already queued keeps its old delay.
     */
    public void setTrackingEnabled(boolean enabled) {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduTracker.setLocationUpdating(enabled);

        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapTracker.setLocationUpdating(enabled);

        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
        reloadRefreshInterval();
    }

    /**
     * setDevices and removeOfflineMarkers run before the marker loop. Stale markers are removed
     * first, then each listed device either moves its existing marker or gets a new one.
     */
    public void updateDevices(List<DeviceInfo> devices) {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduTracker.setDevices(devices);

            baiduTracker.removeOfflineMarkers();
            for (DeviceInfo item : devices) {
                if (baiduTracker.hasMarker(item))
                    baiduTracker.updateMarker(item);
                else
                    baiduTracker.addMarker(item);
            }
        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapTracker.setDevices(devices);

            amapTracker.removeOfflineMarkers();
            for (DeviceInfo item : devices) {
                if (amapTracker.hasMarker(item))
                    amapTracker.updateMarker(item);
                else
                    amapTracker.addMarker(item);
            }
        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    public void selectDevice(String sn) {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduTracker.focusDevice(sn);
        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapTracker.focusDevice(sn);
        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    public void resume() {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduMapView.onResume();

        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapView.onResume();

        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    public void pause() {
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduMapView.onPause();

        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapView.onPause();

        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    /**
     * Pending refreshes are cancelled first so the callback cannot fire during or after teardown.
     * The views are then nulled, so resume and pause must not be called afterwards for these
     * types.
     */
    public void destroy() {
        refreshHandler.removeMessages(refreshMessageWhat);
        if (mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
            baiduTracker.stopLocating();
            baiduMapView.onDestroy();
            baiduMapView = null;
        } else if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapTracker.destroy();
            amapView.onDestroy();
            amapView = null;
        } else if (mapType == MapNavigationHelper.CUSTOMER_MAP_TYPE) {
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates this manager.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With no callback set, the message is dropped without rescheduling, and refresh stops
            // until attach runs again.
            if (null != deviceListCallback) {
                // Clears any other queued refresh so that at most one stays pending after the
                // reschedule below.
                removeMessages(refreshMessageWhat);

                deviceListCallback.getDeviceList();

                // Rescheduling needs a logged-in user; once currentUser is empty, the chain of
                // refreshes ends.
                if (!TextUtils.isEmpty(AppConfig.currentUser)) {
                    Message message = new Message();
                    message.what = refreshMessageWhat;
                    sendMessageDelayed(message, refreshInterval);
                }

            }
        }
    };

    /**
     * Reads the same seconds-based preference as attach and converts it to milliseconds.
     */
    private void reloadRefreshInterval() {
        refreshInterval = PreferenceHelper.getInt(context, PreferenceHelper.KEY_REFRESH_INTERVAL, 30) * 1000;
    }
}
