/*
 * Holds push settings as Serializable fields: two int flags, a list of Integer warning type ids
 * and a list of PushTime entries, each reached through a plain setter and getter.
 */
package com.beltatro.tracker.http.response;

import com.beltatro.tracker.bean.PushTime;

import java.io.Serializable;
import java.util.List;

public class GetMessageSettingResponse implements Serializable {

    /**
     * The two flags are ints rather than booleans and default to 0, and both lists stay null until
     * their setters run; the setters store list references as given.
     */
    private int isReceivePush;//是否接收推送通知

    private int isPushSound;//推送通知是否声音与震动

    private List<Integer> warnTypeIds;//警告通知类型

    private List<PushTime> pushTimeList;//警告推送通知时间

    public void setIsReceivePush(int isReceivePush) {
        this.isReceivePush = isReceivePush;
    }

    public int getIsReceivePush() {
        return isReceivePush;
    }

    public void setIsPushSound(int isPushSound) {
        this.isPushSound = isPushSound;
    }

    public int getIsPushSound() {
        return isPushSound;
    }

    public void setWarnTypeIds(List<Integer> warnTypeIds) {
        this.warnTypeIds = warnTypeIds;
    }

    public List<Integer> getWarnTypeIds() {
        return warnTypeIds;
    }

    public void setPushTimeList(List<PushTime> pushTimeList) {
        this.pushTimeList = pushTimeList;
    }

    public List<PushTime> getPushTimeList() {
        return pushTimeList;
    }
}
