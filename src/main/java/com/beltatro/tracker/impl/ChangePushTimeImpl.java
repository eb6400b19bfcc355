/*
 * Serializable callback receiving a PushTime and an int position, with a KEY constant matching its
 * name.
 */
package com.beltatro.tracker.impl;

import com.beltatro.tracker.bean.PushTime;

import java.io.Serializable;

public interface ChangePushTimeImpl extends Serializable {
    public static final String KEY = "ChangePushTimeImpl";
    void changePushTime(PushTime pushTime,int position);
}
