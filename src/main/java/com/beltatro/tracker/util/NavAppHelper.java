/*
 * Holds package names and keys for supported navigation apps, checks whether one is installed via
 * the package manager's launch intent, and starts a route in Baidu navigation.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Navigation app helper.
 */

public class NavAppHelper {

    public static final String GAODE_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "百度地图包名";
    public static final String CHANGYIXING_PACKAGE = "畅易行导航包名";
    public static final String APP_NAME = "hdnav";
    public static final String GAODE = "gaode";
    public static final String BAIDU = "baidu";
    public static final String CHANGYIXING = "changyixing";


    //启动百度导航
    public static void startBaiduNavi(Context context) {
        // The destination, waypoints and strategy are fixed in the URI; startActivity throws
        // ActivityNotFoundException when nothing handles the action.
        Uri uri = Uri.parse("bdnavi://plan?coordType=wgs84ll&dest=23.151433,113.252300,广州火车站&strategy=10&via=22.543952,114.057814,深圳图书馆:22.529841,114.069315,联合广场:22.553782,114.091545,长乐花园");
        context.startActivity(new Intent("com.baidu.navi.action.START", uri));
    }

    /**
     * 判断应用是否已经安装
     *
     * @param navi_app gaode baidu changyixing
     */
    public static boolean isNavAppInstalled(Context context, String navi_app) {
        boolean isInstalled = false;
        // An app counts as installed when a launch intent exists for its package; any key other
        // than "gaode" or "baidu", null included, is checked against CHANGYIXING_PACKAGE.
        if (GAODE.equals(navi_app)) {
            isInstalled = context.getPackageManager().getLaunchIntentForPackage(GAODE_PACKAGE) != null;
        } else if (BAIDU.equals(navi_app)) {
            isInstalled = context.getPackageManager().getLaunchIntentForPackage(BAIDU_PACKAGE) != null;
        } else {
            isInstalled = context.getPackageManager().getLaunchIntentForPackage(CHANGYIXING_PACKAGE) != null;
        }

        return isInstalled;
    }

}
