/*
 * Single-method callback that TrackingMapManager's refresh handler calls on each cycle to request
 * the device list.
 */
package com.beltatro.tracker.map;

public interface DeviceListCallback {

    public void getDeviceList();
}
