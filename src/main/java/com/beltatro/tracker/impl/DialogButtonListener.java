/*
 * Callback pair that receives the Dialog and the pressed View for either confirm or cancel.
 */
package com.beltatro.tracker.impl;

import android.app.Dialog;
import android.view.View;

public interface DialogButtonListener {
    void onConfirm(Dialog dialog, View confirmButton);

    void onCancel(Dialog dialog, View cancelButton);
}
