/*
 * Single-method callback that delivers one int index to the implementer.
 */
package com.beltatro.tracker.impl;

public interface IntValueCallback {
    void onIndexChosen(int index);
}
