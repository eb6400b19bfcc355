/*
 * Shows the user's own position and one car marker per tracked device on a Baidu map, and opens an
 * info window with device details when a marker is tapped. init wires the map listeners and starts
 * a LocationService. Its fixes arrive in onReceiveLocation, update the my-location layer and are
 * copied into the hosting HomeActivity, which the code casts the context to, so setContext must
 * come before init. Callers keep the markers in step through setDevices, addMarker, updateMarker
 * and removeOfflineMarkers, all keyed by device serial number. Tapping a marker fills one reused
 * info view and starts a reverse geocode whose address is written back only if that marker is
 * still the selection.
 */
package com.beltatro.tracker.map2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltatro.tracker.R;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.fragment.DeviceInfoFragment;
import com.beltatro.tracker.fragment.HistoryTracesFragment;
import com.beltatro.tracker.fragment.MessageDetailListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceMapManager extends BDAbstractLocationListener implements
        BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

    private Context context;
    private BaiduMap map;
    private List<DeviceInfo> devices;

    /**
     * Markers keyed by device serial number; created lazily by the first addMarker, so it stays
     * null until a device with a location has been added.
     */
    private Map<String, Marker> markers;
    private BitmapDescriptor carIcon;
    /**
     * True until the first accepted fix, which zooms the map onto the user once; later fixes only
     * move the location dot.
     */
    private boolean firstFix = true;
    /**
     * Static, so every instance shares it; starts at a fixed default city and is overwritten by
     * the city of each accepted fix.
     */
    public static String city = "北京";
    private LocationService locationService;
    /**
     * Refresh interval last applied to the location client, in seconds; refreshScanSpan compares
     * the preference against it to skip redundant option changes.
     */
    private int scanSpanSeconds;
    /**
     * The user's latest fix and the route start for the tracker button; stays null until the first
     * accepted fix.
     */
    private Location currentLocation;
    /**
     * Tracks whether the info window is open, so a late geocode result re-shows the window only
     * while it is still open.
     */
    private boolean infoWindowShown;
    /**
     * Inflated once and reused for every marker; the child views below all come from that single
     * inflation.
     */
    private View infoView;
    private BitmapDescriptor thumbIcon;
    /**
     * Serial number read by the info view's buttons at click time; reset to empty on each marker
     * tap before the marker's device is read.
     */
    private String selectedSerialNo;
    private String selectedName;
    /**
     * Identity token for the current selection: each geocode callback compares its own device
     * against it by reference to drop stale results.
     */
    private DeviceInfo selectedDevice;
    /**
     * Last location of the most recently shown device, used as the route destination.
     */
    private Location targetLocation;
    private RelativeLayout deviceContentLayout;
    private ImageView arrowIcon;
    private TextView typeText;
    private TextView timeText;
    private TextView locationText;
    private TextView deviceNumText;
    private TextView bindDeviceText;
    private TextView statusText;
    private TextView messageTimeText;
    private TextView addressText;
    private TextView trackerButton;
    private TextView historyTrailButton;
    private TextView warnMessageButton;
    // 999: the info window shows the device's alarm information
    private int mode;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Must run after setContext, because the location service is built from the context's
     * application context. The refresh preference is in seconds and is multiplied into
     * milliseconds for the scan span: the default 30 becomes 30000 ms, replacing the 5000 ms from
     * getDefaultOption. mode is stored last, so the info view and marker methods see it only after
     * init returns.
     */
    public void init(BaiduMap map, int mode) {
        this.map = map;
        this.map.setMyLocationEnabled(true);
        this.map.setOnMarkerClickListener(this);
        this.map.setOnMapClickListener(this);

        carIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_car_red);
        thumbIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_seek_bar_thumb);

        locationService = new LocationService(context.getApplicationContext());
        locationService.addListener(this);
        scanSpanSeconds = PreferenceHelper.getInt(context,
                PreferenceHelper.KEY_REFRESH_INTERVAL, 30);
        LocationClientOption option = locationService.getDefaultOption();
        option.setScanSpan(scanSpanSeconds * 1000);
        locationService.setOption(option);
        locationService.startLocation();
        this.mode = mode;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showMarkerInfo(marker);
        // Returning true marks the tap as handled here once the info window is shown.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        map.hideInfoWindow();
        infoWindowShown = false;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        map.hideInfoWindow();
        infoWindowShown = false;
        // Returns false so the POI tap is not reported as handled here; the info window is still
        // closed.
        return false;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes are ignored when null, when the location type is 167, or before init has set the
        // map.
        if (location != null && location.getLocType() != 167 && map != null) {
            currentLocation = new Location(location.getLatitude(), location
                    .getLongitude());
            ((HomeActivity) context).location = currentLocation;
            updateMyLocation(location);
            city = location.getCity();
        }
    }

    /**
     * Inflates and wires the info view only on the first call, then on every call relabels the
     * captions and the third button for the current mode. The click listeners read the selection
     * fields when clicked, so they act on the marker last shown.
     */
    private void initInfoView() {
        if (infoView == null) {
            infoView = ((HomeActivity) context).getLayoutInflater()
                    .inflate(R.layout.layout_map_marker_device_info, null);
            deviceContentLayout = infoView.findViewById(R.id.map_marker_device_info_device_content_rl);
            deviceContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(selectedSerialNo)) {
                        ToastUtils.show(context, R.string.str_device_num_is_empty, Toast.LENGTH_SHORT);
                    } else {
                        ((HomeActivity) context).pushFragment(
                                DeviceInfoFragment.newInstance(selectedSerialNo),
                                "DeviceInfoFragment", true);
                    }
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
            trackerButton = infoView.findViewById(R.id.map_marker_device_info_tracker_btn);
            trackerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Route planning needs both ends: the user's fix from onReceiveLocation and
                    // the device location from showMarkerInfo; each missing end has its own toast.
                    if (currentLocation == null) {
                        ToastUtils.show(context,
                                R.string.str_device_track_current_location_is_error, Toast.LENGTH_SHORT);
                    } else if (targetLocation == null) {
                        ToastUtils.show(context,
                                R.string.str_device_track_target_location_is_error, Toast.LENGTH_SHORT);
                    } else {
                        planRoute(currentLocation, targetLocation);
                    }
                }
            });
            historyTrailButton = infoView.findViewById(R.id.map_marker_device_info_history_trail_btn);
            historyTrailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) context).pushFragment(
                            HistoryTracesFragment.newInstance(selectedSerialNo),
                            "HistoryTracesFragment", true);
                }
            });
            warnMessageButton = infoView.findViewById(R.id.map_marker_device_info_warn_message_btn);
            warnMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In alarm mode this button opens device details, matching the label set
                    // below; otherwise it opens the device's message list.
                    if (mode == 999) {
                        if (TextUtils.isEmpty(selectedSerialNo)) {
                            ToastUtils.show(context, R.string.str_device_num_is_empty, Toast.LENGTH_SHORT);
                        } else {
                            ((HomeActivity) context).pushFragment(
                                    DeviceInfoFragment.newInstance(selectedSerialNo),
                                    "DeviceInfoFragment", true);
                        }
                    } else {
                        ((HomeActivity) context).pushFragment(
                                MessageDetailListFragment.newInstanceForDevice(selectedSerialNo),
                                "ChangeDeviceTagFragment", true);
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

    private void planRoute(Location from, Location to) {
        MapNavigationHelper.getInstance().navigateBaiduMap(from, to);
    }

    /**
     * Clears the selection, reads the DeviceInfo stored in the marker's bundle by addMarker or
     * updateMarker, fills the text views, then opens the info window at the marker and centers the
     * map there. The address is cleared first and filled asynchronously by a reverse geocode of
     * the device's last location.
     */
    private void showMarkerInfo(Marker marker) {
        selectedSerialNo = "";
        selectedName = "";
        // A fresh object rather than null, so an earlier geocode callback's reference check fails
        // even when this marker carries no device.
        selectedDevice = new DeviceInfo();
        initInfoView();
        addressText.setText("");
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            DeviceInfo device = (DeviceInfo) bundle.getSerializable("DeviceInfo");
            Log.d("showInfoWindow", "showInfoWindow: " + device.getSerialNo());
            if (device != null) {
                selectedDevice = device;
                selectedSerialNo = device.getSerialNo();
                deviceNumText.setText(device.getSerialNo());
                bindDeviceText.setText(device.getCarName());
                messageTimeText.setText(DateUtils.formatTime(device.getLastUtcTime()));
                if (mode == 999) {
                    statusText.setText(device.getWarningType());
                } else {
                    // A running state of 0 shows the travelling label; any other value shows the
                    // parked label.
                    statusText.setText(device.getRunningState() == 0 ? R.string.str_device_travel : R.string.str_device_park);
                }
                if (device.getLastLocation() != null) {
                    targetLocation = device.getLastLocation();
                    new ReverseGeoCoder(targetLocation.getLat(), targetLocation.getLng(),
                            addressText, new ReverseGeoCoder.ResultCallback() {
                        @Override
                        public void onReverseGeoCodeResult(View view, ReverseGeoCodeResult reverseGeoCodeResult) {
                            // Drops the result when another marker was tapped after this request
                            // started, since selectedDevice then holds a different object.
                            if (selectedDevice != device) {
                                return;
                            }
                            addressText.setText(reverseGeoCodeResult.getAddress());
                            // The window was first shown with an empty address; hiding and
                            // re-showing it at the same spot rebuilds it from the updated view. If
                            // the user closed it meanwhile, only the text is set.
                            if (infoWindowShown) {
                                map.hideInfoWindow();
                                LatLng ll = marker.getPosition();
                                // combine screen coordinate with marker
                                InfoWindow mInfoWindow = new InfoWindow(infoView, ll, -47);
                                map.showInfoWindow(mInfoWindow);
                            }
                        }

                        @Override
                        public void onGeoCodeResult(View view, GeoCodeResult result) {

                        }
                    });
                }
            }
        }
        LatLng ll = marker.getPosition();
        // combine screen coordinate with marker
        InfoWindow mInfoWindow = new InfoWindow(infoView, ll, -47);
        map.showInfoWindow(mInfoWindow);
        // Set after showing; map and POI taps clear it, and the geocode callback reads it to
        // decide whether to re-show.
        infoWindowShown = true;
        // center the map on the device
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(ll).build());
        map.setMapStatus(u);
    }

    /**
     * Feeds each fix to the my-location layer with accuracy 0 and a fixed direction of 100, so the
     * dot's accuracy and heading never change with the fix.
     */
    private void updateMyLocation(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        map.setMyLocationData(locData);
        // Only the first fix animates the camera to the user at zoom 18; later fixes leave the
        // camera where the user put it.
        if (firstFix) {
            firstFix = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(18.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * The list removeOfflineMarkers compares markers against; it has to be set before that call.
     */
    public void setDevices(List<DeviceInfo> device) {
        devices = device;
    }

    /**
     * Removes each marker whose stored DeviceInfo is not in the list from setDevices, using the
     * list's contains and so DeviceInfo equality. It loops over a copy so entries can be removed
     * from markers during the loop without a concurrent modification error. Markers with no
     * bundle, or no device in it, are kept.
     */
    public void removeOfflineMarkers() {
        if (markers != null) {
            Map<String, Marker> tempMarkers = new HashMap<String, Marker>();
            tempMarkers.putAll(markers);
            Set<String> keys = tempMarkers.keySet();
            for (String key : keys) {
                Marker marker = tempMarkers.get(key);
                if (marker.getExtraInfo() != null) {
                    if (marker.getExtraInfo().getSerializable("DeviceInfo") != null) {
                        DeviceInfo mDevice = (DeviceInfo) marker.getExtraInfo()
                                .getSerializable("DeviceInfo");
                        if (!devices.contains(mDevice)) {
                            marker.remove();
                            markers.remove(mDevice.getSerialNo());
                        }
                    }
                }
            }
        }
    }

    /**
     * Devices without a last location get no marker. The device travels in the marker's bundle
     * under the key DeviceInfo, the same key showMarkerInfo and removeOfflineMarkers read. In
     * alarm mode the info window opens for each marker as it is added.
     */
    public void addMarker(DeviceInfo device) {
        Location location = device.getLastLocation();
        LatLng point;
        if (location != null) {
            point = new LatLng(location.getLat(), location.getLng());
        } else {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("DeviceInfo", device);
        if (markers == null) {
            markers = new HashMap<String, Marker>();
        }
        MarkerOptions options = new MarkerOptions().position(point)
                .icon(carIcon).extraInfo(bundle);
        Marker marker = (Marker) map.addOverlay(options);
        markers.put(device.getSerialNo(), marker);
        if (mode == 999) {
            showMarkerInfo(marker);
        }
    }

    /**
     * Moves an existing marker and replaces its stored device, so the next tap shows the new data;
     * unknown serial numbers and devices without a location are ignored. It reads markers
     * directly, so addMarker must have created the map first.
     */
    public void updateMarker(DeviceInfo device) {
        Location location = device.getLastLocation();
        LatLng point;
        if (location != null) {
            point = new LatLng(location.getLat(), location.getLng());
        } else {
            return;
        }
        Marker marker = markers.get(device.getSerialNo());
        if (marker != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceInfo", device);
            marker.setExtraInfo(bundle);
            marker.setPosition(point);
        }
    }

    /**
     * False both before any marker exists and for serial numbers never added.
     */
    public boolean hasMarker(DeviceInfo device) {
        return (markers != null) && (markers.containsKey(device.getSerialNo()));
    }

    /**
     * Opens the device's info window, which centers on it, then animates to zoom 18 on the same
     * point; an unknown code, no markers yet or no map gives a not-found toast.
     */
    public void focusDevice(String code) {
        if (markers != null && (markers.containsKey(code))
                && (map != null)) {
            Marker marker = markers.get(code);
            showMarkerInfo(marker);
            // zoom to catch Vehicle
            LatLng ll = marker.getPosition();
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                    .build()));
        } else {
            ToastUtils.show(context, "设备不存在", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Resuming first reapplies the interval preference; a changed interval stops the client inside
     * refreshScanSpan, and startLocation then starts it with the new span. Example: a preference
     * changed from 30 to 60 gives a scan span of 60000 ms.
     */
    public void setLocationUpdating(boolean b) {
        if (b) {
            if (locationService != null) {
                refreshScanSpan();
                locationService.startLocation();
            }
        } else {
            if (locationService != null) {
                locationService.stopLocation();
            }
        }
    }

    /**
     * Unlike setLocationUpdating, resuming here does not reread the interval preference, so the
     * client restarts with the span last applied.
     */
    public void setLocationPaused(boolean b) {
        if (b) {
            if (locationService != null) {
                locationService.stopLocation();
            }
        } else {
            if (locationService != null) {
                locationService.startLocation();
            }
        }
    }

    /**
     * Only touches the client when the preference differs from the interval last set.
     * setOption leaves the client stopped, so the caller must start it again.
     */
    private void refreshScanSpan() {
        int intervalSeconds = PreferenceHelper.getInt(context,
                PreferenceHelper.KEY_REFRESH_INTERVAL, 30);
        if (intervalSeconds != scanSpanSeconds) {
            scanSpanSeconds = intervalSeconds;
            locationService.stopLocation();
            LocationClientOption option = locationService.getDefaultOption();
            option.setScanSpan(intervalSeconds * 1000);
            locationService.setOption(option);
        }
    }

    /**
     * Requires init to have run. It stops fixes and hides the my-location layer;
     * setLocationUpdating(true) later restarts fixes but does not re-enable the layer.
     */
    public void stopLocating() {
        locationService.stopLocation();
        map.setMyLocationEnabled(false);
    }

    private static DeviceMapManager instance;

    /**
     * Returns the shared static city, so the value comes from whichever instance accepted the
     * latest fix.
     */
    public String getCity() {
        return city;
    }
}
