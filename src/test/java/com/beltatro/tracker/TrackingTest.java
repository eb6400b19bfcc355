/*
 * Tests the home screen's tracking tab, the map that shows the server's devices as markers. Each
 * test sets the activity field by starting a logged-in HomeActivity; the pager and tab helpers
 * read that field, so they work only after a test has set it. Most tests open the home page, wait
 * for the markers, and then act through marker clicks, info-window buttons, device-list rows or
 * the "tracker_action_device_track" broadcast. The phone's location is supplied through two
 * LocationClient system properties, which are cleared after every test.
 */
package com.beltatro.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.activity.adapter.HomePagerAdapter;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.fragment.DeviceListFragment;
import com.beltatro.tracker.fragment.DeviceTrackingFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;

/**
 * J11 tracking map, J12 tracking a device, J13 navigation, the alarm map (window type 999) and
 * the AMap variant (map type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /**
     * Set anew by each test; pager() and trackingTab() depend on it, so they cannot be called
     * before it is assigned.
     */
    private HomeActivity activity;

    @After
    public void clearLocation() {
        // System properties are shared by the whole JVM, so a location set by one test would
        // otherwise still be there for the tests that run after it.
        System.clearProperty(LocationClient.PROPERTY_LAT);
        System.clearProperty(LocationClient.PROPERTY_LNG);
    }

    private ViewPager pager() {
        return TestApp.shown(activity).getView().findViewById(R.id.home_view_pager);
    }

    private DeviceTrackingFragment trackingTab() {
        // The tracking tab is page 0 of the home pager, which is why tracking a device is expected
        // to return the pager to item 0.
        return (DeviceTrackingFragment) ((HomePagerAdapter) pager().getAdapter()).getFragment(0);
    }

    /** The tracking tab's map once the device list has placed its markers. */
    private BaiduMap openMap() {
        activity = TestApp.startLoggedIn();
        HomeTest.openHome(activity);
        BaiduMap map = ((MapView) trackingTab().getView().findViewById(R.id.device_tracking_map)).getMap();
        // Three markers is the full set, because device 868120300000003 has no last location and
        // gets none; waiting for that count means all markers have been placed.
        waitUntil(() -> markers(map).size() == 3);
        return map;
    }

    /**
     * Keeps only the Marker overlays and drops every other overlay on the map.
     */
    static List<Marker> markers(BaiduMap map) {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) list.add((Marker) o);
        }
        return list;
    }

    /**
     * Matches on the DeviceInfo stored under "DeviceInfo" in each marker's extra bundle and
     * returns null if no marker has that serial; a marker without extra info would throw here.
     */
    static Marker marker(BaiduMap map, String serial) {
        for (Marker m : markers(map)) {
            if (serial.equals(((DeviceInfo) m.getExtraInfo().getSerializable("DeviceInfo")).getSerialNo())) return m;
        }
        return null;
    }

    static String windowText(BaiduMap map, int id) {
        // Needs an info window to be showing; with none, the chained calls throw rather than
        // returning empty text.
        return ((TextView) map.getShownInfoWindow().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void markersOfTheServersDevicesOpenAnInfoWindowWithTheAddress() {
        BaiduMap map = openMap();
        // devices without a last location (868120300000003) get no marker
        assertNull(marker(map, "868120300000003"));

        map.performMarkerClick(marker(map, "868120300000001"));
        assertEquals("868120300000001", windowText(map, R.id.map_marker_device_info_device_num_tv));
        assertEquals("奔驰商务车", windowText(map, R.id.map_marker_device_info_bind_device_tv));
        assertEquals(string(R.string.str_device_travel), windowText(map, R.id.map_marker_device_info_status_tv));
        // The expected address comes from geocoding the device's own coordinates; the window fills
        // it in later, so the check that follows polls for it.
        String address = GeoCoder.addressOf(new LatLng(39.9089, 116.46));
        waitUntil(() -> address.equals(windowText(map, R.id.map_marker_device_info_address_tv)));

        // no phone location yet: the tracker button cannot navigate
        map.getShownInfoWindow().getView().findViewById(R.id.map_marker_device_info_tracker_btn).performClick();
        // With no phone location set, the button shows this error toast and starts nothing.
        assertEquals(string(R.string.str_device_track_current_location_is_error), TestApp.toast());

        // the list button opens the device list; a map tap closes the window
        click(trackingTab().getView(), R.id.action_bar_right_btn);
        waitForShown(activity, DeviceListFragment.class);
        activity.onBackPressed();
        waitForShown(activity, HomeFragment.class);
        // Tapping any spot on the map, away from the markers, closes the open window.
        map.performMapClick(new LatLng(39.0, 116.0));
        assertNull(map.getShownInfoWindow());
    }

    @Test
    public void aRowOfTheDeviceListTracksItsDeviceOnTheTrackingTab() {
        BaiduMap map = openMap();
        // Moving to page 3 first means the later check for item 0 shows that tracking switched the
        // pager back to the tracking tab.
        pager().setCurrentItem(3, false);
        click(trackingTab().getView(), R.id.action_bar_right_btn);
        View list = waitForShown(activity, DeviceListFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitUntil(() -> {
            // Rows appear only after layout, so each poll lays out the list again before counting
            // the four children.
            DevicesTest.layout(list);
            return rows.getChildCount() == 4;
        });
        // Row 1 stands for 868120300000002, the serial the opened window is then expected to show.
        rows.getChildAt(1).performClick();

        waitForShown(activity, HomeFragment.class);
        waitUntil(() -> map.getShownInfoWindow() != null);
        assertEquals(0, pager().getCurrentItem());
        assertEquals("868120300000002", windowText(map, R.id.map_marker_device_info_device_num_tv));
        // The map is expected at zoom level 18 after it moves to the tracked device.
        assertEquals(18.0f, map.getMapStatus().zoom, 0.01f);

        // an unknown serial is reported
        activity.sendBroadcast(new Intent("tracker_action_device_track").putExtra("key_of_device_num", "000"));
        waitForToast("设备不存在");
    }

    @Test
    public void withThePhonesLocationTheTrackerButtonOpensTheNavigationPage() {
        System.setProperty(LocationClient.PROPERTY_LAT, "39.9");
        System.setProperty(LocationClient.PROPERTY_LNG, "116.4");
        BaiduMap map = openMap();
        // The location reaches both the activity and the map's location layer at some later point,
        // so the test polls for both before going on.
        waitUntil(() -> activity.location != null && map.getLocationData() != null);
        assertEquals(39.9, activity.location.getLat(), 1e-9);

        map.performMarkerClick(marker(map, "868120300000004"));
        map.getShownInfoWindow().getView().findViewById(R.id.map_marker_device_info_tracker_btn).performClick();
        // no navigation app on this phone: the web route page opens
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String uri = intent.getData().toString();
        // The route origin is the phone's 39.9,116.4 set above; the destination checked next is
        // device 868120300000004's coordinates, 39.8652,116.3786.
        assertTrue(uri, uri.startsWith("http://api.map.baidu.com/direction?origin=latlng:39.9,116.4|name:"));
        assertTrue(uri, uri.contains("destination=latlng:39.8652,116.3786|"));
    }

    @Test
    public void anAlarmMessageShowsItsDeviceAloneWithTheAlarmInfo() {
        activity = TestApp.startLoggedIn();
        HomeTest.openHome(activity);
        // The alarm message is built from JSON in the same shape the server sends, giving a
        // serial, an alarm type and the location to show.
        MessageInfo message = new Gson().fromJson("{\"serialNo\":\"868120300000002\",\"number\":\"京B67890\","
                + "\"messageType\":\"超速报警\",\"lastMessageTime\":1700000000000,"
                + "\"location\":{\"lat\":39.98,\"lng\":116.3}}", MessageInfo.class);
        // as MessageDetailListFragment opens it
        activity.showFragment(DeviceTrackingFragment.newInstance("DeviceAlarmTrackingFragment", 1, 999, message),
                "DeviceAlarmTrackingFragment", true);
        View root = waitForShown(activity, DeviceTrackingFragment.class).getView();
        BaiduMap map = ((MapView) root.findViewById(R.id.device_tracking_map)).getMap();
        assertEquals(string(R.string.str_device_alarm_tracking),
                ((TextView) root.findViewById(R.id.action_bat_title_tv)).getText().toString());
        // In this mode the map shows only the message's device, with the window open at once and
        // its alarm type in the status field.
        assertEquals(1, markers(map).size());
        assertEquals("超速报警", windowText(map, R.id.map_marker_device_info_status_tv));
        assertEquals("报警类型", windowText(map, R.id.tv_type));
    }

    @Test
    public void mapType2UsesTheAmapViewAndTracksItsDevices() {
        activity = TestApp.startLoggedIn();
        View home = HomeTest.openHome(activity);
        // as after choosing Gaode in the map settings: the tracking tab is rebuilt on return
        PreferenceHelper.putInt(activity, PreferenceHelper.KEY_MAP_TYPE, 2);
        android.support.design.widget.TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        TestApp.idle();
        waitUntil(() -> trackingTab().getView() != null);
        View map = trackingTab().getView().findViewById(R.id.device_tracking_map);
        assertTrue(map instanceof com.amap.api.maps.TextureMapView);

        // the AMap markers cannot be read back here (its map draws natively), but a listed device
        // is found and an unknown one is reported
        waitUntil(() -> {
            // Toasts are cleared before each try, so the loop ends only on an attempt where the
            // device was found and no toast appeared; earlier attempts may run before the device
            // list has loaded.
            ShadowToast.reset();
            activity.sendBroadcast(new Intent("tracker_action_device_track").putExtra("key_of_device_num", "868120300000001"));
            TestApp.idle();
            return TestApp.toast() == null;
        });
        // The serial that gets no marker on the Baidu map is reported here the same way as a
        // serial the server does not list at all.
        activity.sendBroadcast(new Intent("tracker_action_device_track").putExtra("key_of_device_num", "868120300000003"));
        waitForToast("设备不存在");
    }
}
