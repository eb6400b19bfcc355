// Stand-in for the Baidu SDK class com.baidu.mapapi.map.BaiduMap (not the real SDK), written for this project.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map behind a MapView or TextureMapView. Nothing is rendered: the map keeps its overlays,
 * status, listeners, shown info window and my-location data so tests can read them, and the
 * perform* methods stand in for the user and the renderer.
 */
public class BaiduMap {

    /** Reason passed to onMapStatusChangeStart when the user moved the map. */
    public static final int REASON_GESTURE = 1;
    /** Reason passed to onMapStatusChangeStart when the app moved the map. */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    // Starts over the centre of Beijing at zoom 12.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12.0f);
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private InfoWindow shownInfoWindow;
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private boolean destroyed;

    public BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /**
     * Removes every overlay and the shown info window.
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        shownInfoWindow = null;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    void moveOverlayToTop(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(overlay);
        }
    }

    /**
     * The overlays on the map, in drawing order (last is on top).
     */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        shownInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        shownInfoWindow = null;
    }

    /**
     * The info window on show, or null.
     */
    public InfoWindow getShownInfoWindow() {
        return shownInfoWindow;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Applies the change at once and tells the status change listener: start, change, finish.
     */
    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mapStatus), REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Nothing is animated: this does the same as setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mapStatus), REASON_DEVELOPER_ANIMATION);
    }

    private void changeStatus(MapStatus newStatus, int reason) {
        MapStatus oldStatus = mapStatus;
        mapStatus = newStatus;
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(oldStatus);
            listener.onMapStatusChangeStart(oldStatus, reason);
            listener.onMapStatusChange(newStatus);
            listener.onMapStatusChangeFinish(newStatus);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return mapClickListener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public OnMapStatusChangeListener getOnMapStatusChangeListener() {
        return mapStatusChangeListener;
    }

    /**
     * Keeps the callback. Since nothing has to render, the map counts as loaded as soon as the
     * main looper runs: the callback is posted there, and is called then if it is still the one
     * set and the map view has not been destroyed.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && mapLoadedCallback == callback) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    public OnMapLoadedCallback getOnMapLoadedCallback() {
        return mapLoadedCallback;
    }

    /**
     * Test hook: the user taps the marker. Returns what the listener returns, or false when no
     * listener is set.
     */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /**
     * Test hook: the user taps an empty point of the map.
     */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /**
     * Test hook: the user taps a point of interest. Returns what the listener returns, or false
     * when no listener is set.
     */
    public boolean performMapPoiClick(MapPoi poi) {
        return mapClickListener != null && mapClickListener.onMapPoiClick(poi);
    }

    /**
     * Test hook: calls the map loaded callback now, if one is set.
     */
    public void performMapLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /**
     * Test hook: the user drags the map so that its centre is target. Ignored, returning false,
     * when scroll gestures are disabled; otherwise the status listener is told with reason
     * REASON_GESTURE.
     */
    public boolean performMapDrag(LatLng target) {
        if (!uiSettings.isScrollGesturesEnabled()) {
            return false;
        }
        changeStatus(new MapStatus(target, mapStatus.zoom), REASON_GESTURE);
        return true;
    }

    void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
