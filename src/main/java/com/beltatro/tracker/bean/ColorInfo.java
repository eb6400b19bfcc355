/*
 * Pairs a color string with a selection flag, both freely mutable through plain accessors; the
 * flag starts false and nothing here keeps only one instance selected.
 */
package com.beltatro.tracker.bean;

import java.io.Serializable;

public class ColorInfo implements Serializable {
    private String color;
    private boolean isSelector;
    
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public boolean isSelector() {
        return isSelector;
    }
    public void setSelector(boolean isSelector) {
        this.isSelector = isSelector;
    }
}
