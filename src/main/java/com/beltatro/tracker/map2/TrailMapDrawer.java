/*
 * Draws history trails and search circles on a Baidu map and moves a single car marker along them.
 * bindMap must come first, since it stores the map and loads the icons the other methods use.
 * drawTrail and drawRadiusCircle each clear the whole map before drawing, and drawTrail places the
 * car marker that updateCarMarker later moves.
 */
package com.beltatro.tracker.map2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.HistoryTrailInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TrailMapDrawer {

    private Context context;
    private Marker carMarker;
    private BitmapDescriptor thumbIcon;
    private BaiduMap map;
    private BitmapDescriptor carIcon;

    public void setContext(Context context) {
        this.context = context;
    }

    public void bindMap(BaiduMap map) {
        this.map = map;
        thumbIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_seek_bar_thumb);
        carIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_car_red);
    }

    /**
     * Clears every overlay, then puts a centered marker and a filled circle at the point; the
     * radius is passed unchanged to CircleOptions.
     */
    public void drawRadiusCircle(double lat, double lon, int radius) {
        map.clear();
        MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lon))
                .icon(thumbIcon).anchor(0.5f, 0.5f);
        map.addOverlay(options);
        // The fill is ARGB 0x501F99EC, a blue with alpha 0x50 out of 0xFF, so the map shows
        // through the circle.
        CircleOptions ooCircle = new CircleOptions().fillColor(0x501F99EC)
                .center(new LatLng(lat, lon)).stroke(new Stroke(5, 0xFFFFFF))
                .radius(radius);
        map.addOverlay(ooCircle);
    }

    // zoom to a lone point.

    public void moveTo(double lat, double lon) {
        // Zoom 15 frames a single point, wider than the 18 used when focusing a device.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(lat, lon)).zoom(15.0f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
    }

    /**
     * Adds a new marker on every call and keeps only the newest in carMarker; older ones stay on
     * the map until the next clear. setToTop draws it above the trail, and the bearing is negated
     * before rotating, so a bearing of 90 becomes a rotation of -90.
     */
    public void showCarMarker(double lat, double lon, float bearing) {
        LatLng point = new LatLng(lat, lon);
        MarkerOptions options = new MarkerOptions().position(point)
                .icon(carIcon).anchor(0.5f, 0.5f);
        carMarker = (Marker) map.addOverlay(options);
        carMarker.setToTop();
        carMarker.setRotate(-bearing);
    }

    /**
     * Collects points only from entries with a location, fits the camera to their bounds, draws
     * them as a red polyline of width 10 and puts the car marker on the first located entry with
     * that entry's direction. An empty list, or one with no locations, leaves the map cleared with
     * nothing drawn.
     */
    public void drawTrail(List<HistoryTrailInfo> historyInfoList) {
        map.clear();
        List<LatLng> points = new ArrayList<LatLng>();
        for (HistoryTrailInfo item : historyInfoList) {
            Location loc = item.getLocation();
            if (loc != null) {
                points.add(new LatLng(loc.getLat(), loc.getLng()));
            }
        }
        if (!CollectionUtils.isEmpty(points)) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngBounds(MapNavigationHelper.getInstance().getBounds(points));
            map.setMapStatus(u);
            PolylineOptions mPolylineOptions = new PolylineOptions().points(points).width(10).color(Color.RED);
            map.addOverlay(mPolylineOptions);
            for (HistoryTrailInfo info : historyInfoList) {
                if (info.getLocation() != null) {
                    showCarMarker(info.getLocation().getLat(), info.getLocation().getLng(), (float) info.getDirection());
                    break;
                }
            }
        }
    }

    /**
     * Does nothing until showCarMarker has created the marker. A bearing of exactly 0 keeps the
     * previous rotation; any other value is negated as in showCarMarker.
     */
    public void updateCarMarker(double lat, double lon, float bearing) {
        Log.e("GifHeaderParser", "updateDeviceMarkerState: bear = " + bearing);
        if (carMarker != null) {
            carMarker.setPosition(new LatLng(lat, lon));
            if (bearing != 0) {
                carMarker.setRotate(-bearing);
            }
        }
    }
}
