/*
 * Single-method interface whose onBackPressed returns a boolean result to its caller.
 */
package com.beltatro.tracker.impl;

public interface BackPressListener {
    boolean onBackPressed();
}
