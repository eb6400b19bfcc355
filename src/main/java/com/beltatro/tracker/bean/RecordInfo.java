/*
 * Describes one purchase record: status, device serial number, purchase time, expiry and amount,
 * each stored as given through plain accessors.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 交易记录实体类
 *
 */
public class RecordInfo implements Serializable {

    private int purchaseStatus;
    private String serialNo;
    /**
     * The purchase time is a long while the expiry is text, so comparing them needs a conversion
     * this class does not provide.
     */
    private long purchaseTime;
    private String expireAt;
    /**
     * Amount is an int with no unit or sign check.
     */
    private int purchaseAmount;
    
    public int getPurchaseStatus() {
        return purchaseStatus;
    }
    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }
    public String getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
    public long getPurchaseTime() {
        return purchaseTime;
    }
    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }
    public String getExpireAt() {
        return expireAt;
    }
    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }
    public int getPurchaseAmount() {
        return purchaseAmount;
    }
    public void setPurchaseAmount(int purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }
}
