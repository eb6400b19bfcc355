package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.FenceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 围栏列表 (circle and area fences share this reply)
 */

public class GetFenceListResponse implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<FenceInfo> list;

    public void setList(List<FenceInfo> list) {
        this.list = list;
    }

    public List<FenceInfo> getList() {
        return list;
    }
}
