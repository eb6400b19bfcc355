package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.FenceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 围栏列表 (circle and area fences share this reply)
 */

public class GetFenceListResponse implements Serializable {

    /**
     * Null when the reply carries no list; the getter returns the stored list itself.
     */
    private List<FenceInfo> list;

    public List<FenceInfo> getList() {
        return list;
    }
}
