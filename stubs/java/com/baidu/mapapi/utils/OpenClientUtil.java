// Stand-in for the Baidu SDK class com.baidu.mapapi.utils.OpenClientUtil (not the real SDK), written for this project.
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

    public static final String DOWNLOAD_URL = "http://map.baidu.com/zt/client/index/";

    /**
     * Sends the user to the page where the Baidu Map app can be downloaded, by starting an
     * ACTION_VIEW intent for DOWNLOAD_URL.
     */
    public static void getLatestBaiduMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
