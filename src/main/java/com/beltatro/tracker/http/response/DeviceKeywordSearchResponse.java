package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.DeviceSearchInfo;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Description: 关键字搜索结果
 */

public class DeviceKeywordSearchResponse implements Serializable {

    /**
     * A LinkedList, because the search screen keeps results and history as LinkedLists.
     */
    private LinkedList<DeviceSearchInfo> list;

    public LinkedList<DeviceSearchInfo> getList() {
        return list;
    }
}
