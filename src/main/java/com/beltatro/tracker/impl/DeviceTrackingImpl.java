/*
 * Serializable callback taking a serialNo string; KEY equals the interface name.
 */
package com.beltatro.tracker.impl;

import java.io.Serializable;

public interface DeviceTrackingImpl extends Serializable {
    public static final String KEY="DeviceTrackingImpl";
    void trackDevice(String serialNo);
}
