package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 报警消息实体类
 *
 * One class for both lists: an overview row per message type (messageTypeId, messageType,
 * unReadNumber, messageNumber, lastMessageTime, haveNew) and a single message (messageId,
 * messageTime, serialNo, number, location, ...). Also parsed from the "json" of a push extra.
 */
public class MessageInfo implements Serializable {

    private String messageId;
    /**
     * Local flag: marked for deletion in edit mode. Starts false.
     */
    private boolean delete;
    private int messageTypeId;
    private String messageType;
    private int unReadNumber;
    private int messageNumber;
    private long lastMessageTime;
    private long messageTime;
    private boolean haveNew;
    private String serialNo;
    private String number;
    private Location location;
    private String locationDescription;
    /**
     * Extra row values by type: railName/railId for fence alarms (4-7), speedWarnInfo for
     * over-speed (10), batteryPercentage for low battery (11), timeInterval for 12-15. Null when
     * the type has none.
     */
    private String railName;
    private Integer railId;
    private String speedWarnInfo;
    private String batteryPercentage;
    private String timeInterval;

    public String getMessageId() {
        return messageId;
    }
    public boolean isDelete() {
        return delete;
    }
    public void setDelete(boolean delete) {
        this.delete = delete;
    }
    public int getMessageTypeId() {
        return messageTypeId;
    }
    public String getMessageType() {
        return messageType;
    }
    public int getUnReadNumber() {
        return unReadNumber;
    }
    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }
    public int getMessageNumber() {
        return messageNumber;
    }
    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }
    public long getLastMessageTime() {
        return lastMessageTime;
    }
    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
    public long getMessageTime() {
        return messageTime;
    }
    public void setHaveNew(boolean haveNew) {
        this.haveNew = haveNew;
    }
    public String getSerialNo() {
        return serialNo;
    }
    public String getNumber() {
        return number;
    }
    public Location getLocation() {
        return location;
    }
    public String getLocationDescription() {
        return locationDescription;
    }
    public String getRailName() {
        return railName;
    }
    public Integer getRailId() {
        return railId;
    }
    public String getSpeedWarnInfo() {
        return speedWarnInfo;
    }
    public String getBatteryPercentage() {
        return batteryPercentage;
    }
    public String getTimeInterval() {
        return timeInterval;
    }
}
