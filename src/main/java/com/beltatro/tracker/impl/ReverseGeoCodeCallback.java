/*
 * Receives one address String through its only method, reverseGeoCodeCallback.
 */
package com.beltatro.tracker.impl;

/**
 * Description: 用于获取地址的编码信息的回调
 */

public interface ReverseGeoCodeCallback {
    void reverseGeoCodeCallback(String address);
}
