/*
 * Serializable bean holding the IDs of the messages to delete, so that one request can cover
 * several messages.
 */
package com.beltatro.tracker.http.request;

import java.io.Serializable;
import java.util.List;

public class DeleteMessageRequest implements Serializable {

    private List<String> messageIds;
    /**
     * The list is stored by reference, so later changes to the caller's list show up in this
     * request.
     */
    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }
}
