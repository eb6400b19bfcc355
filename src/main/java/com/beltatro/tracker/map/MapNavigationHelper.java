/*
 * Provides the map-type codes shared with TrackingMapManager, and helpers that turn a list of
 * points into a zoom level or bounding box, build app deep-link or web URLs to launch Baidu or
 * Amap navigation, and convert coordinates between systems. Instance methods go through the lazily
 * created singleton and read the context stored by init for resource lookup, dialogs and starting
 * activities. Navigation first checks whether the map app's data directory exists. It then either
 * parses an intent URI for the app or opens a web URL in a view intent. mapType is stored only to
 * pick the cleanup branch in destroy.
 */
package com.beltatro.tracker.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.impl.ReverseGeoCodeCallback;
import com.beltatro.tracker.map2.DeviceMapManager;

import java.io.File;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the map type constants and helpers for zoom, bounds, navigation and coordinate conversion.
 * init must run before any method that uses context.
 */
public class MapNavigationHelper {
    /**
     * Map type codes: TrackingMapManager compares its mapType against these to pick a layout and
     * SDK, and getMapName maps them to display strings.
     */
    public final static int BAIDU_MAP_TYPE = 1;
    public final static int GAODE_MAP_TYPE = 2;
    public final static int TENGXUN_MAP_TYPE = 3;
    public final static int CUSTOMER_MAP_TYPE = 4;

    /**
     * Created on the first getInstance call and kept afterwards; destroy does not reset it.
     */
    private static MapNavigationHelper instance;

    /**
     * Null until init runs; getMapName, both navigate methods and showInstallBaiduDialog
     * dereference it.
     */
    private Context context;

    /**
     * Set through setMapType and read only by destroy.
     */
    private int mapType;

    private GeoCoder geoCoder;
    private ReverseGeoCodeCallback mapListener;

    private MapNavigationHelper() {
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Every call after the first returns the same object.
     */
    public static MapNavigationHelper getInstance() {
        if (instance == null) {
            instance = new MapNavigationHelper();
        }
        return instance;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    private void clearState() {

    }

    /**
     * Any code outside 1–4 falls through to the Baidu label, so an unknown type shows as Baidu
     * rather than as an empty string.
     */
    public String getMapName(int type) {
        String rv = "";
        switch (type) {
            case BAIDU_MAP_TYPE:
                rv = context.getResources().getString(R.string.str_system_setting_baidu_map);
                break;
            case GAODE_MAP_TYPE:
                rv = context.getResources().getString(R.string.str_system_setting_gaode_map);
                break;
            case TENGXUN_MAP_TYPE:
                rv = context.getResources().getString(R.string.str_system_setting_tengxun_map);
                break;
            case CUSTOMER_MAP_TYPE:
                rv = context.getResources().getString(R.string.str_system_setting_customer_map);
                break;
            default:
                rv = context.getResources().getString(R.string.str_system_setting_baidu_map);
                break;
        }
        return rv;
    }

    public ReverseGeoCodeCallback getListener() {
        return mapListener;
    }

    public void setListener(ReverseGeoCodeCallback mapListener) {
        this.mapListener = mapListener;
    }

    /**
     * Only the Baidu branch releases anything, and only when a geocoder is present; the other
     * types have nothing to release here.
     */
    public void destroy() {
        switch (mapType) {
            case BAIDU_MAP_TYPE:
                if (geoCoder != null)
                    geoCoder.destroy();
                break;

            case GAODE_MAP_TYPE:
                break;
            default:
                break;
        }
    }

    /**
     * 距离(米)与地图缩放级别的对应关系，按距离从小到大排列
     */
    public static final LinkedHashMap<Integer, Integer> distanceZoomLevels = new LinkedHashMap<Integer, Integer>() {
        {
            // Keys are exclusive upper bounds in metres, so a span just under a key gets that
            // key's zoom. LinkedHashMap keeps this insertion order, and getZoomLevel's first-match
            // loop depends on it.
            this.put(10, 20);
            this.put(20, 19);
            this.put(50, 18);
            this.put(100, 17);
            this.put(200, 16);
            this.put(500, 15);
            this.put(1000, 14);
            this.put(2000, 13);
            this.put(5000, 12);
            this.put(10000, 11);
            this.put(20000, 10);
            this.put(25000, 9);
            this.put(50000, 8);
            this.put(100000, 7);
            this.put(200000, 6);
            this.put(500000, 5);
            this.put(1000000, 4);
            this.put(2000000, 3);
        }
    };

    /**
     * The list needs at least one point because the first element seeds the extremes; an empty
     * list throws from get(0).
     */
    public int getZoomLevel(List<LatLng> latlngList) {
        int rv = 0;
        double maxLat = latlngList.get(0).latitude;
        double maxLng = latlngList.get(0).longitude;
        double minLat = latlngList.get(0).latitude;
        double minLng = latlngList.get(0).longitude;
        LatLng point;
        for (int i = 0; i < latlngList.size(); i++) {
            point = latlngList.get(i);
            if (point.latitude > maxLat) {
                maxLat = point.latitude;
            }
            if (point.longitude > maxLng) {
                maxLng = point.longitude;
            }
            if (point.latitude <= minLat) {
                minLat = point.latitude;
            }
            if (point.longitude <= minLng) {
                minLng = point.longitude;
            }
        }
        // Measures the diagonal of the bounding box from its max corner to its min corner, not the
        // distance between two real points.
        double distance = DistanceUtil.getDistance(new LatLng(maxLat, maxLng), new LatLng(minLat, minLng));

        // Example: a 150 m span fails the keys 10, 20, 50 and 100, then 150 - 200 < 0 gives zoom
        // 16. A span of 2000000 m or more matches no key and returns 0.
        for (Integer key : distanceZoomLevels.keySet()) {
            if (distance - key < 0) {
                rv = distanceZoomLevels.get(key);
                break;
            }
        }
        return rv;
    }

    /**
     * 在已知坐标中获取范围
     */
    public LatLngBounds getBounds(List<LatLng> latlngList) {
        // Same extreme scan as getZoomLevel: a single point gives a zero-size box, and an empty
        // list throws from get(0).
        double maxLat = latlngList.get(0).latitude;
        double maxLng = latlngList.get(0).longitude;
        double minLat = latlngList.get(0).latitude;
        double minLng = latlngList.get(0).longitude;
        LatLng point;
        for (int i = 0; i < latlngList.size(); i++) {
            point = latlngList.get(i);
            if (point.latitude > maxLat) {
                maxLat = point.latitude;
            }
            if (point.longitude > maxLng) {
                maxLng = point.longitude;
            }
            if (point.latitude <= minLat) {
                minLat = point.latitude;
            }
            if (point.longitude <= minLng) {
                minLng = point.longitude;
            }
        }
        LatLng northeast_latlng = new LatLng(maxLat, maxLng);
        LatLng southwest_latlng = new LatLng(minLat, minLng);

        // Including the two opposite corners is enough for the builder to cover every point in the
        // list.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(northeast_latlng);
        builder.include(southwest_latlng);
        return builder.build();
    }

    /**
     * 百度地图导航
     */
    public void navigateBaiduMap(Location oldLocation, Location currentLocation) {
        // oldLocation is the origin and currentLocation the destination, with each latitude and
        // longitude turned to text by String.valueOf.
        if (isBaiduMapInstalled()) {
            try {
                // Region and src are empty for the app deep link. A parse or launch failure is
                // caught and only printed, so nothing opens.
                Intent intent = Intent.parseUri(buildBaiduIntentUri(String.valueOf(oldLocation.getLat()), String.valueOf(oldLocation.getLng()), "当前位置",
                        String.valueOf(currentLocation.getLat()), String.valueOf(currentLocation.getLng()), "目的地", "", ""), 0);
                context.startActivity(intent); // 启动调用
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For the web URL, DeviceMapManager.city fills the region slot and the
            // app label fills src, following the builder's parameter order.
            Uri mapUri = Uri.parse(buildBaiduWebUri(String.valueOf(oldLocation.getLat()), String.valueOf(oldLocation.getLng()), "当前位置",
                    String.valueOf(currentLocation.getLat()), String.valueOf(currentLocation.getLng()), "目的地", DeviceMapManager.city, "示例应用"));
            // With no map app found, this view intent opens the http direction URL. Unlike the app
            // branch, this startActivity call is not wrapped in a try.
            Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
            context.startActivity(loction);
        }

    }

    /**
     * Feeds one GPS-type point through the SDK converter and returns it in the SDK's own
     * coordinate system.
     */
    public static LatLng convertGpsToBaidu(double lat, double lng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lng));
        return converter.convert();
    }



    /**
     * Needs a context that can host a dialog. Confirming dismisses the dialog and then calls the
     * SDK helper for getting the Baidu Maps app; cancelling only dismisses it.
     */
    public void showInstallBaiduDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OpenClientUtil.getLatestBaiduMapApp(context);
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }


    /**
     * 高德地图导航
     */
    public void navigateAmap(Location oldLocation, Location currentLocation) {
        // Same origin and destination roles as navigateBaiduMap, with sourceApplication passed as
        // an empty string.
        if (isAmapInstalled()) {
            Intent intent = null;
            String baiduUri = buildAmapRouteUri("", String.valueOf(oldLocation.getLat()), String.valueOf(oldLocation.getLng()), "当前位置",
                    String.valueOf(currentLocation.getLat()), String.valueOf(currentLocation.getLng()), "目的地");
            try {
                // parseUri turns the androidamap scheme string into an intent, with flags 0.
                intent = Intent.parseUri(baiduUri, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
        } else {
            // The web fallback sends only the destination, longitude first, with fixed mode,
            // policy and coordinate parameters; oldLocation is not used on this path.
            String uri = "http://uri.amap.com/navigation?to=" + currentLocation.getLng() + "," + currentLocation.getLat()
                    + ",当前位置&mode=car" + "&policy=" + 1 + "&src=mypage&coordinate=gaode&callnative=0";
            Uri mapUri = Uri.parse(uri);
            Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
            context.startActivity(loction);


        }

    }



    public static boolean isAmapInstalled() {
        return isAppInstalled("com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled() {
        return isAppInstalled("com.baidu.BaiduMap");
    }

    /**
     * Treats an app as installed when a directory named after its package exists under /data/data,
     * so the result depends on whether that path is visible to this process.
     */
    private static boolean isAppInstalled(String packagename) {
        File file = new File("/data/data/" + packagename);
        return file.exists();
    }


    /**
     * Positional %n$s slots put each argument once in a fixed place. Values go in as given with no
     * URL encoding, so names must not contain & or |.
     */
    public static String buildBaiduIntentUri(String oLat, String oLng, String oName, String dLat, String dLng, String dName, String region, String src) {
        return String.format("intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s"
                        + "&mode=driving&region=%7$s&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                oLat, oLng, oName, dLat, dLng, dName, region, src);
    }

    /**
     * Same positional formatting as the Baidu builders; the dev, m and t values are fixed.
     */
    public static String buildAmapRouteUri(String sourceApplication, String slat, String slon, String sname, String dlat, String dlon, String dname) {
        return String.format("androidamap://route?sourceApplication=%1$s&slat=%2$s&slon=%3$s&sname=%4$s&dlat=%5$s&dlon=%6$s&dname=%7$s"
                        + "&dev=0&m=0&t=2",
                sourceApplication, slat, slon, sname, dlat, dlon, dname);
    }

    /**
     * Same argument order as buildBaiduIntentUri, but yields an http URL with output=html instead
     * of an intent URI.
     */
    public static String buildBaiduWebUri(String oLat, String oLng, String oName, String dLat, String dLng, String dName, String region, String src) {
        return String.format("http://api.map.baidu.com/direction?origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s"
                        + "&mode=driving&region=%7$s&output=html&src=%8$s",
                oLat, oLng, oName, dLat, dLng, dName, region, src);
    }

    /**
     * 百度地图坐标转换为高德地图坐标
     */
    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        double[] gcj = new double[2];
        // Removes the fixed offsets before the polar step; x holds longitude and y holds latitude.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        // Radius and angle are each adjusted by a small sine or cosine term before the point is
        // rebuilt.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);

        // Index 0 of the result is longitude and index 1 is latitude, the reverse of the parameter
        // order.
        gcj[0] = z * Math.cos(theta);
        gcj[1] = z * Math.sin(theta);
        return gcj;
    }

    /**
     * 高德地图坐标转换成百度地图坐标
     */
    public static double[] gcj02ToBd09(double gg_lat, double gg_lon) {
        double[] bd = new double[2];
        // Inverse of bd09ToGcj02: adjusts the radius and angle first, then adds the offsets back.
        double z = Math.sqrt(gg_lat * gg_lat + gg_lon * gg_lon) + 0.00002 * Math.sin(gg_lat * 52.35987755982988);
        double theta = Math.atan2(gg_lat, gg_lon) + 0.000003 * Math.cos(gg_lon * 52.35987755982988);
        // As in bd09ToGcj02, index 0 holds longitude and index 1 holds latitude.
        bd[0] = z * Math.cos(theta) + 0.0065;
        bd[1] = z * Math.sin(theta) + 0.006;
        return bd;
    }


}
