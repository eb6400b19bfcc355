/*
 * Serializable callback receiving an ArrayList of Integer warning types, with a KEY constant equal
 * to its name.
 */
package com.beltatro.tracker.impl;

import java.io.Serializable;
import java.util.ArrayList;

public interface MessageAlarmTypeSettingImpl extends Serializable {
    public static final String KEY = "MessageAlarmTypeSettingImpl";

    void alarmTypeSetting(ArrayList<Integer> warnTypes);
}
