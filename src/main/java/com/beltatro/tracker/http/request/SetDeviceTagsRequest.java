/*
 * Serializable bean carrying a device serial number and the list of TagInfo entries to assign to
 * that device.
 */
package com.beltatro.tracker.http.request;

import com.beltatro.tracker.bean.TagInfo;

import java.io.Serializable;
import java.util.List;

public class SetDeviceTagsRequest implements Serializable {
    private String serialNo;
    private List<TagInfo> tagList;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * The list is kept by reference, not copied, so a caller that edits it after this call changes
     * the request.
     */
    public void setTagList(List<TagInfo> tagList) {
        this.tagList = tagList;
    }

    public List<TagInfo> getTagList() {
        return tagList;
    }
}
