package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.RecordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 会员购买记录
 */

public class RechargeRecordResponse implements Serializable {

    /**
     * Null when the reply carries no list; the getter returns the stored list itself.
     */
    private List<RecordInfo> recordList;

    public List<RecordInfo> getRecordList() {
        return recordList;
    }
}
