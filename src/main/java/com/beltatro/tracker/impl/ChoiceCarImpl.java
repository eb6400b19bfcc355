/*
 * Serializable single-method callback receiving one String, plus one string key constant.
 */
package com.beltatro.tracker.impl;

import java.io.Serializable;

/**
 * 功能：选择车品牌
 */

public interface ChoiceCarImpl extends Serializable {
    static final String KET_OF_CHOICE_CAR_IMPL = "ket_of_choice_car_impl";

    public void choiceCar(String name);

}
