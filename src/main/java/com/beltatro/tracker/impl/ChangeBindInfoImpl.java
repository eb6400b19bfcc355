/*
 * Serializable callback receiving a BindItemInfo, with a KEY constant spelled the same as the
 * interface name.
 */
package com.beltatro.tracker.impl;

import com.beltatro.tracker.bean.BindItemInfo;

import java.io.Serializable;

public interface ChangeBindInfoImpl extends Serializable{
    public static final String KEY = "ChangeBindInfoImpl";
    void changeBindInfo(BindItemInfo bindItemInfo);
}
