/*
 * Serializable callback that passes a new name string, with one string key constant.
 */
package com.beltatro.tracker.impl;

import java.io.Serializable;

public interface MySelfImpl extends Serializable{
    static final String KEY_OF_MY_SELF_CALLBACK="key_of_my_self_callback";
    void changeNickNameSuccess(String name);
}
