package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.RecordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 会员购买记录
 */

public class RechargeRecordResponse implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<RecordInfo> recordList;

    public void setRecordList(List<RecordInfo> recordList) {
        this.recordList = recordList;
    }

    public List<RecordInfo> getRecordList() {
        return recordList;
    }
}
