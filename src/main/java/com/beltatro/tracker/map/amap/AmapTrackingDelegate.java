/*
 * Runs the AMap home map. It takes the phone's fixes from LocationService, keeps one car marker
 * per device serial number, and fills one shared info-window view for whichever marker is tapped
 * or focused. Call setContext first, then init; init hooks up the marker, map-click and
 * info-window callbacks and starts location at the stored refresh interval. Each marker carries
 * its DeviceInfo as its object, and showMarkerInfo reads that to fill the window and start an
 * address lookup. Mode 999 swaps the window's labels and one button to alarm data, and opens each
 * new marker's window at once.
 */
package com.beltatro.tracker.map.amap;

/*
 * AMap (map type 2) twin of map2.DeviceMapManager. The served AMap jar's TextureMapView, AMap and
 * markers can be constructed under Robolectric, but its map is drawn by Android-only native code
 * on a GL thread that never runs here: camera moves are not applied and the info window adapter
 * is never asked for its view. The phone's position comes from map2.LocationService, as on the
 * Baidu map (its coordinates are gcj02, the system AMap uses).
 */

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltatro.tracker.R;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.fragment.DeviceInfoFragment;
import com.beltatro.tracker.fragment.HistoryTracesFragment;
import com.beltatro.tracker.fragment.MessageDetailListFragment;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.map2.LocationService;
import com.beltatro.tracker.map2.ReverseGeoCoder;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the AMap home map: the phone's position, one car marker per device serial number and an
 * info window for the tapped or focused device. The context must be a HomeActivity. In mode 999
 * the window shows alarm data instead of running state.
 */
public class AmapTrackingDelegate extends BDAbstractLocationListener implements
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {

    private Context context;
    private AMap map;
    /**
     * The latest device list; removeOfflineMarkers checks each marker's DeviceInfo against it with
     * contains.
     */
    private List<DeviceInfo> devices;
    /**
     * Maps serial number to marker; it is created on the first addMarker with a location, so it
     * stays null until then.
     */
    private Map<String, Marker> markers;
    private BitmapDescriptor carIcon;
    /**
     * True until the first accepted fix arrives.
     */
    private boolean firstFix = true;
    private LocationService locationService;
    /**
     * The interval last given to the location client, in seconds; a restart compares against it so
     * an unchanged option is not set again.
     */
    private int scanSpanSeconds;
    /**
     * The phone's latest position; it is null until a fix arrives, and the navigation button shows
     * a toast while it is null.
     */
    private Location currentLocation;
    /**
     * The selected device's last location; it is reset to null on every selection, so a device
     * without a location cannot be navigated to.
     */
    private Location targetLocation;
    /**
     * The marker whose window was opened last; onMapClick hides its window.
     */
    private Marker selectedMarker;
    /**
     * Serial of the device shown in the window, or empty when none is chosen; the window's buttons
     * and the address callback read it.
     */
    private String selectedSerialNo;
    /**
     * One view reused for every marker's window, inflated on first use by initInfoView.
     */
    private View infoView;
    private ImageView arrowIcon;
    private TextView typeText;
    private TextView timeText;
    private TextView locationText;
    private TextView deviceNumText;
    private TextView bindDeviceText;
    private TextView statusText;
    private TextView messageTimeText;
    private TextView addressText;
    private TextView warnMessageButton;
    // 999: the info window shows the device's alarm information
    private int mode;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Call setContext first. The stored refresh interval (seconds) becomes the location scan span.
     */
    public void init(AMap map, int mode) {
        this.map = map;
        this.mode = mode;
        // The delegate answers marker taps, map taps and info-window requests itself.
        this.map.setOnMarkerClickListener(this);
        this.map.setOnMapClickListener(this);
        this.map.setInfoWindowAdapter(this);
        carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_red);

        locationService = new LocationService(context.getApplicationContext());
        locationService.addListener(this);
        // Falls back to 30 seconds when no interval is stored, which gives a scan span of 30 ×
        // 1000 = 30000 ms.
        scanSpanSeconds = PreferenceHelper.getInt(context, PreferenceHelper.KEY_REFRESH_INTERVAL, 30);
        LocationClientOption option = locationService.getDefaultOption();
        option.setScanSpan(scanSpanSeconds * 1000);
        locationService.setOption(option);
        locationService.startLocation();
    }

    /**
     * Returning true marks the tap as handled, so AMap's own marker-click behaviour does not run;
     * showMarkerInfo opens the window and recentres the map instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        showMarkerInfo(marker);
        return true;
    }

    /**
     * A tap on empty map closes the open window, but selectedMarker keeps its value.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    /**
     * Because the whole view is supplied here, getInfoContents goes unused. The same view serves
     * every marker, so it shows whatever showMarkerInfo set last.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Failed fixes (type 167) and fixes before init are dropped.
        if (location != null && location.getLocType() != 167 && map != null) {
            // Kept here for navigation and also copied onto the HomeActivity's location field.
            currentLocation = new Location(location.getLatitude(), location.getLongitude());
            ((HomeActivity) context).location = currentLocation;
            // Only the first fix moves the camera, so the user's panning is kept afterwards.
            if (firstFix) {
                firstFix = false;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), 18.0f));
            }
        }
    }

    /**
     * Inflates and wires the window only once, then sets the mode-dependent labels on each call.
     */
    private void initInfoView() {
        if (infoView == null) {
            infoView = ((HomeActivity) context).getLayoutInflater()
                    .inflate(R.layout.layout_map_marker_device_info, null);
            RelativeLayout deviceContentLayout = infoView.findViewById(R.id.map_marker_device_info_device_content_rl);
            deviceContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeviceInfo();
                }
            });
            arrowIcon = infoView.findViewById(R.id.icon_right_arrow);
            typeText = infoView.findViewById(R.id.tv_type);
            timeText = infoView.findViewById(R.id.tv_time);
            locationText = infoView.findViewById(R.id.tv_location);
            deviceNumText = infoView.findViewById(R.id.map_marker_device_info_device_num_tv);
            bindDeviceText = infoView.findViewById(R.id.map_marker_device_info_bind_device_tv);
            statusText = infoView.findViewById(R.id.map_marker_device_info_status_tv);
            messageTimeText = infoView.findViewById(R.id.map_marker_device_info_message_time_tv);
            addressText = infoView.findViewById(R.id.map_marker_device_info_address_tv);
            // Navigation needs both ends, the phone's fix and the selected device's last location;
            // if either is missing, a toast names which one.
            infoView.findViewById(R.id.map_marker_device_info_tracker_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentLocation == null) {
                        ToastUtils.show(context, R.string.str_device_track_current_location_is_error, Toast.LENGTH_SHORT);
                    } else if (targetLocation == null) {
                        ToastUtils.show(context, R.string.str_device_track_target_location_is_error, Toast.LENGTH_SHORT);
                    } else {
                        MapNavigationHelper.getInstance().navigateAmap(currentLocation, targetLocation);
                    }
                }
            });
            // Reads selectedSerialNo when tapped, so it opens the history of whichever device the
            // window shows at that moment.
            infoView.findViewById(R.id.map_marker_device_info_history_trail_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) context).pushFragment(HistoryTracesFragment.newInstance(selectedSerialNo),
                            "HistoryTracesFragment", true);
                }
            });
            warnMessageButton = infoView.findViewById(R.id.map_marker_device_info_warn_message_btn);
            warnMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In alarm mode this button opens device details, otherwise the device's messages.
                    if (mode == 999) {
                        showDeviceInfo();
                    } else {
                        ((HomeActivity) context).pushFragment(MessageDetailListFragment.newInstanceForDevice(selectedSerialNo),
                                "MessageDetailListFragment", true);
                    }
                }
            });
        }
        if (mode == 999) {
            arrowIcon.setVisibility(View.INVISIBLE);
            typeText.setText("报警类型");
            timeText.setText("报警时刻");
            locationText.setText("报警位置");
            warnMessageButton.setText("设备详情");
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            typeText.setText("当前状态");
            timeText.setText("通讯时刻");
            locationText.setText("当前位置");
            warnMessageButton.setText("预警消息");
        }
    }

    /**
     * With no device chosen, for example after tapping a marker that carries no DeviceInfo, a
     * toast shows instead of the details screen.
     */
    private void showDeviceInfo() {
        if (TextUtils.isEmpty(selectedSerialNo)) {
            ToastUtils.show(context, R.string.str_device_num_is_empty, Toast.LENGTH_SHORT);
        } else {
            ((HomeActivity) context).pushFragment(DeviceInfoFragment.newInstance(selectedSerialNo),
                    "DeviceInfoFragment", true);
        }
    }

    /**
     * Clears the previous selection first, so a marker that carries no DeviceInfo leaves no serial
     * and no navigation target.
     */
    private void showMarkerInfo(final Marker marker) {
        selectedSerialNo = "";
        targetLocation = null;
        initInfoView();
        // Blanked before the lookup, so the previous device's address does not sit under a new
        // device.
        addressText.setText("");
        Object object = marker.getObject();
        if (object instanceof DeviceInfo) {
            final DeviceInfo device = (DeviceInfo) object;
            selectedSerialNo = device.getSerialNo();
            deviceNumText.setText(device.getSerialNo());
            bindDeviceText.setText(device.getCarName());
            messageTimeText.setText(DateUtils.formatTime(device.getLastUtcTime()));
            if (mode == 999) {
                statusText.setText(device.getWarningType());
            } else {
                // A running state of 0 shows travelling; any other value shows parked.
                statusText.setText(device.getRunningState() == 0 ? R.string.str_device_travel : R.string.str_device_park);
            }
            if (device.getLastLocation() != null) {
                targetLocation = device.getLastLocation();
                // The address lookup answers later, possibly after another marker has been chosen.
                new ReverseGeoCoder(targetLocation.getLat(), targetLocation.getLng(), addressText,
                        new ReverseGeoCoder.ResultCallback() {
                            @Override
                            public void onReverseGeoCodeResult(View view, ReverseGeoCodeResult result) {
                                // Drops a late answer for a device that is no longer selected:
                                // after tapping A and then B, A's address must not land in B's
                                // window.
                                if (!TextUtils.equals(selectedSerialNo, device.getSerialNo())) {
                                    return;
                                }
                                addressText.setText(result.getAddress());
                                // Shown again so the window redraws with the address.
                                if (marker.isInfoWindowShown()) {
                                    marker.showInfoWindow();
                                }
                            }

                            @Override
                            public void onGeoCodeResult(View view, GeoCodeResult result) {

                            }
                        });
            }
        }
        // The window opens first, then changeLatLng recentres on the marker and keeps the current
        // zoom.
        selectedMarker = marker;
        marker.showInfoWindow();
        map.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
    }

    /**
     * Held by reference; call this before removeOfflineMarkers, which reads it.
     */
    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    /**
     * Removes the markers of devices no longer in the list set by setDevices.
     */
    public void removeOfflineMarkers() {
        if (markers != null) {
            // Loops over a copy of the map, so entries can be removed from markers inside the loop
            // without a ConcurrentModificationException.
            for (String serialNo : new HashMap<String, Marker>(markers).keySet()) {
                Marker marker = markers.get(serialNo);
                // A marker stays only if its stored DeviceInfo, the one updateMarker last set, is
                // still in the list by equals.
                if (!devices.contains(marker.getObject())) {
                    marker.remove();
                    markers.remove(serialNo);
                }
            }
        }
    }

    /**
     * Devices without a last location get no marker. In alarm mode the new marker opens its
     * info window at once.
     */
    public void addMarker(DeviceInfo device) {
        Location location = device.getLastLocation();
        if (location == null) {
            return;
        }
        if (markers == null) {
            markers = new HashMap<String, Marker>();
        }
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(location.getLat(), location.getLng())).icon(carIcon));
        // The DeviceInfo rides on the marker, so a tap can fill the window without a lookup.
        marker.setObject(device);
        // Keyed by serial: a second add for the same serial puts a new marker on the map, and this
        // map keeps only the newest one.
        markers.put(device.getSerialNo(), marker);
        if (mode == 999) {
            showMarkerInfo(marker);
        }
    }

    /**
     * Moves an existing marker and swaps in the fresh DeviceInfo so the next window shows current
     * data; a device without a location, or a serial with no marker, is left alone.
     */
    public void updateMarker(DeviceInfo device) {
        Location location = device.getLastLocation();
        if (location == null) {
            return;
        }
        Marker marker = markers.get(device.getSerialNo());
        if (marker != null) {
            marker.setObject(device);
            marker.setPosition(new LatLng(location.getLat(), location.getLng()));
        }
    }

    /**
     * Lets callers choose between addMarker and updateMarker; it returns false before any marker
     * exists.
     */
    public boolean hasMarker(DeviceInfo device) {
        return (markers != null) && (markers.containsKey(device.getSerialNo()));
    }

    /**
     * Opens the device's info window and zooms to 18; unknown serials show "设备不存在".
     */
    public void focusDevice(String code) {
        // Needs a known serial and an initialised map; for example, a serial that was never added
        // shows the toast.
        if (markers != null && markers.containsKey(code) && map != null) {
            Marker marker = markers.get(code);
            showMarkerInfo(marker);
            // Runs after showMarkerInfo's plain recentre, so the camera ends on the marker at zoom
            // 18.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18.0f));
        } else {
            ToastUtils.show(context, "设备不存在", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starting rereads the interval preference; stopping stops the location client.
     */
    public void setLocationUpdating(boolean b) {
        // Before init there is no client, so this does nothing.
        if (locationService == null) {
            return;
        }
        if (b) {
            int seconds = PreferenceHelper.getInt(context, PreferenceHelper.KEY_REFRESH_INTERVAL, 30);
            // Rebuilds the option only when the stored interval has changed; for example, 30
            // changed to 60 seconds gives a 60000 ms scan span, while an unchanged value just
            // restarts the client.
            if (seconds != scanSpanSeconds) {
                scanSpanSeconds = seconds;
                LocationClientOption option = locationService.getDefaultOption();
                option.setScanSpan(seconds * 1000);
                locationService.setOption(option);
            }
            locationService.startLocation();
        } else {
            locationService.stopLocation();
        }
    }

    /**
     * Uses the same client as setLocationUpdating, but restarting keeps the current interval
     * without reading the preference.
     */
    public void setLocationPaused(boolean b) {
        if (locationService == null) {
            return;
        }
        if (b) {
            locationService.stopLocation();
        } else {
            locationService.startLocation();
        }
    }

    /**
     * Unregisters and stops location so no later fix reaches this delegate; markers are only
     * dropped from the serial map, not removed from the AMap.
     */
    public void destroy() {
        if (locationService != null) {
            locationService.removeListener(this);
            locationService.stopLocation();
        }
        if (markers != null) {
            markers.clear();
        }
    }
}
