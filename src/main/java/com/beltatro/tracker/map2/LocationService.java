/*
 * Wraps one Baidu LocationClient per instance with a cached default option set and passes
 * registered listeners on to it. Start and stop check the client's started flag under a lock, so
 * repeated start or stop calls do nothing extra. setOption stops a running client and leaves it
 * stopped, so callers call startLocation afterwards, as DeviceMapManager does.
 */
package com.beltatro.tracker.map2;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltatro.tracker.util.LogUtil;

public class LocationService {
    // 定位相关
    private final String tag = "LocationService";
    private LocationClient client = null;
    private LocationClientOption option, defaultOption;
    /**
     * Guards client creation, start and stop; it belongs to the instance, so it orders calls only
     * within one service.
     */
    private Object lock = new Object();

    /**
     * 构造函数
     *
     * @param locationContext 上下文
     */
    public LocationService(Context locationContext) {
        synchronized (lock) {
            if (client == null) {
                LogUtil.log(tag, "LocationService: 初始化定位服务");
                client = new LocationClient(locationContext);
                // 设置定位参数
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 添加定位监听
     */
    public boolean addListener(BDAbstractLocationListener listener) {
        // Returns true only when a non-null listener was registered; null is ignored.
        boolean status = false;
        if (listener != null) {
            LogUtil.log(tag, "LocationService: 设置定位监听");
            client.registerLocationListener(listener);
            status = true;
        }
        return status;
    }

    /**
     * 移除定位监听
     */
    public void removeListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数，始终返回false
     */
    public boolean setOption(LocationClientOption option) {
        if (option != null) {
            // A running client is stopped before the new option is applied and is not restarted
            // here.
            if (client.isStarted()) {
                client.stop();
            }
            // getOption returns null until setOption has been given a non-null option once.
            this.option = option;
            client.setLocOption(option);
        }
        return false;
    }

    /**
     * 获取设置的参数
     */
    public LocationClientOption getOption() {
        return option;
    }

    /**
     * 获取默认参数
     */
    public LocationClientOption getDefaultOption() {
        // Built once and cached; every call returns the same object, so a caller that changes it,
        // such as setting a scan span, changes what later calls return.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setOpenGps(true); // 打开gps
            defaultOption.setCoorType("gcj02"); // 设置坐标类型
            defaultOption.setScanSpan(5000); // 设置定位请求间隔时间 - 5s
            defaultOption.setIsNeedAddress(true); // 返回的定位结果包含地址信息
            defaultOption.setIsNeedLocationDescribe(true); // 返回的定位结果包含地址描述
            defaultOption.setNeedDeviceDirect(false); // 返回的定位结果不包含手机机头方向
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
            defaultOption.setIsNeedLocationPoiList(true);//设置是否需要返回位置POI结果
            defaultOption.SetIgnoreCacheException(false);
            defaultOption.setIsNeedAltitude(false);//不需要海拔信息
        }
        return defaultOption;
    }

    /**
     * 开启定位服务
     */
    public void startLocation() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                LogUtil.log(tag, "LocationService: 开启定位服务");
                client.start();
            }
        }
    }

    /**
     * 停止定位服务
     */
    public void stopLocation() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                LogUtil.log(tag, "LocationService: 停止定位服务");
                client.stop();
            }
        }
    }

    /**
     * 请求热点状态
     */
    public boolean checkHotSpotState() {
        return client.requestHotSpotState();
    }
}
