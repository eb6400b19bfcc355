package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 设备搜索结果条目实体类
 *
 */
public class DeviceSearchInfo implements Serializable {

    /**
     * The matched value: a tag id when fieldType is 1, otherwise a device serial number (or other
     * field value).
     */
    private String fieldId;
    private String fieldName;
    /**
     * 1 = tag; AppConfig.getFieldTypeName turns the code into a display name.
     */
    private int fieldType;

    public String getFieldId() {
        return fieldId;
    }
    public String getFieldName() {
        return fieldName;
    }
    public int getFieldType() {
        return fieldType;
    }

    /**
     * All three fields take part, so the search history holds each pick once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSearchInfo that = (DeviceSearchInfo) o;

        if (fieldType != that.fieldType) return false;
        if (fieldId != null ? !fieldId.equals(that.fieldId) : that.fieldId != null) return false;
        return fieldName != null ? fieldName.equals(that.fieldName) : that.fieldName == null;
    }

    @Override
    public int hashCode() {
        int result = fieldId != null ? fieldId.hashCode() : 0;
        result = 31 * result + (fieldName != null ? fieldName.hashCode() : 0);
        result = 31 * result + fieldType;
        return result;
    }
}
