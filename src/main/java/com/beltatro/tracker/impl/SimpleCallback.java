/*
 * Single no-argument callback, onAction, that returns nothing and is run by its implementer.
 */
package com.beltatro.tracker.impl;

public interface SimpleCallback {
    void onAction();
}
