package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.DeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 设备轨迹列表 (one page of devices with their last location)
 */

public class DeviceTrailListResponse implements Serializable {

    /**
     * Null when the reply carries no list; the getter returns the stored list itself.
     */
    private List<DeviceInfo> list;

    public List<DeviceInfo> getList() {
        return list;
    }
}
