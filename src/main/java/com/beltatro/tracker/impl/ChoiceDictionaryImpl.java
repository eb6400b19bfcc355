/*
 * Serializable callback with two String methods, choiceCarBrand and choiceColor, and one string
 * key constant.
 */
package com.beltatro.tracker.impl;

import java.io.Serializable;

/**
 * 功能：选择标签 颜色
 */

public interface ChoiceDictionaryImpl extends Serializable {
    static final String KET_OF_CHOICE_DICTIONARY_IMPL = "ket_of_choice_dictionary_impl";
    public void choiceCarBrand(String carBrand);
    public void choiceColor(String color);
}
