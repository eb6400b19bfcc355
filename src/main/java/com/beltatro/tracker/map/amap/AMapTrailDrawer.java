package com.beltatro.tracker.map.amap;

/*
 * AMap (map type 2) twin of map2.TrailMapDrawer. The served AMap jar's map views need Android-only
 * native code: under Robolectric the TextureMapView, AMap and overlays construct, but the map is
 * drawn on a GL thread that never runs here, so camera moves are not applied and the map-loaded
 * listener never fires. Only the calls below are made; what they look like is not checked here.
 */

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.HistoryTrailInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws history playback on an AMap: the trail line, a rotatable car marker and a radius circle.
 * bindMap must be called before any drawing.
 */
public class AMapTrailDrawer {

    private Context context;
    private Marker carMarker;
    private BitmapDescriptor thumbIcon;
    private AMap map;
    private BitmapDescriptor carIcon;

    public void setContext(Context context) {
        this.context = context;
    }

    public void bindMap(AMap map) {
        this.map = map;
        thumbIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_seek_bar_thumb);
        carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_red);
    }

    /**
     * Clears every overlay, including any car marker, then draws the centre and a translucent
     * circle of the given radius in metres.
     */
    public void drawRadiusCircle(double lat, double lon, int radius) {
        map.clear();
        carMarker = null;
        map.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(thumbIcon).anchor(0.5f, 0.5f));
        map.addCircle(new CircleOptions().center(new LatLng(lat, lon)).radius(radius)
                .fillColor(0x501F99EC).strokeColor(0xFFFFFFFF).strokeWidth(5));
    }

    public void moveTo(double lat, double lon) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 15.0f));
    }

    /**
     * Each call adds a new marker, centred so that it rotates about the icon's middle.
     */
    public void showCarMarker(double lat, double lon, float bearing) {
        carMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(carIcon).anchor(0.5f, 0.5f));
        carMarker.setToTop();
        carMarker.setRotateAngle(-bearing);
    }

    /**
     * Clears the map, skips entries without a location, fits the view to the remaining points
     * and puts the car at the first entry with its direction.
     */
    public void drawTrail(List<HistoryTrailInfo> historyInfoList) {
        map.clear();
        carMarker = null;
        List<LatLng> points = new ArrayList<LatLng>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (HistoryTrailInfo item : historyInfoList) {
            Location loc = item.getLocation();
            if (loc != null) {
                LatLng point = new LatLng(loc.getLat(), loc.getLng());
                points.add(point);
                bounds.include(point);
            }
        }
        if (!CollectionUtils.isEmpty(points)) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
            map.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.RED));
            HistoryTrailInfo info = historyInfoList.get(0);
            for (int i = 1; info.getLocation() == null; i++) {
                info = historyInfoList.get(i);
            }
            showCarMarker(info.getLocation().getLat(), info.getLocation().getLng(), (float) info.getDirection());
        }
    }

    /**
     * Does nothing before showCarMarker has run. A bearing of exactly 0 keeps the previous
     * rotation, as on the Baidu map.
     */
    public void updateCarMarker(double lat, double lon, float bearing) {
        Log.d("AMapTrailDrawer", "updateCarMarker: bear = " + bearing);
        if (carMarker != null) {
            carMarker.setPosition(new LatLng(lat, lon));
            if (bearing != 0) {
                carMarker.setRotateAngle(-bearing);
            }
        }
    }
}
