package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 设备标签实体类
 *
 */
public class TagInfo implements Serializable {

    /**
     * tagId is the only field equals() and hashCode() use, so a tag from the user's list matches
     * the same tag from a device's list whatever its name or selection.
     */
    private int tagId;
    private String name;
    /**
     * Local selection flag; starts false.
     */
    private boolean selected;

    public int getTagId() {
        return tagId;
    }
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagInfo that = (TagInfo) o;

        return tagId == that.tagId;
    }

    @Override
    public int hashCode() {
        return tagId;
    }
}
