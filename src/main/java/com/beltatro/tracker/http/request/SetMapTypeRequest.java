package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * mapType is sent as a string: "1" Baidu, "2" Gaode.
 */
public class SetMapTypeRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 地图类型
     */
    private String mapType;

    public void setUser(String user) {
        this.user = user;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }
}
