/*
 * Single callback that passes a File together with a DialogInterface.
 */
package com.beltatro.tracker.impl;

import android.content.DialogInterface;

import java.io.File;

public interface FileDialogCallback {
    void onFileAction(File file, DialogInterface dialog);

}
