package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.MessageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 消息详情列表
 */

public class MessageDetailListResponse implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<MessageInfo> messageList;

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }

    public List<MessageInfo> getMessageList() {
        return messageList;
    }
}
