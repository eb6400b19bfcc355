/*
 * Serializable callback that passes an int type to choiceMap, with one key constant.
 */
package com.beltatro.tracker.impl;

import java.io.Serializable;

/**
 * 功能：选择地图接口
 */

public interface ChoiceMapImpl extends Serializable {
    public static final String KEY = "ket_of_choice_map_impl";
    void choiceMap(int type);
}
