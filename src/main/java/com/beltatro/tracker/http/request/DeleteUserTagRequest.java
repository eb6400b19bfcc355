package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * The tag id travels as a decimal string.
 */
public class DeleteUserTagRequest implements Serializable {
    /**
     * 账号
     */
    private String user;
    /**
     * 标签ID
     */
    private String tagId;

    public void setUser(String user) {
        this.user = user;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
