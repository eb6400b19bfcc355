/*
 * Two callbacks: onSelect delivers an int index, and onConfirm takes no arguments.
 */
package com.beltatro.tracker.impl;

public interface OptionCallback {
    void onSelect(int index);
    void onConfirm();
}
