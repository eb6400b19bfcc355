package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.MessageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 消息详情列表
 */

public class MessageDetailListResponse implements Serializable {

    /**
     * Null when the reply carries no list; the getter returns the stored list itself.
     */
    private List<MessageInfo> messageList;

    public List<MessageInfo> getMessageList() {
        return messageList;
    }
}
