/*
 * Two String callbacks, onNameEdited and onNameChosen, each passing one name value.
 */
package com.beltatro.tracker.impl;

public interface StringActionCallback {
    void onNameEdited(String name);
    void onNameChosen(String name);

}
