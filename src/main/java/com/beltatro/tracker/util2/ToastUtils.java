/*
 * Every overload ends in show(Context, String, int). A null context does nothing there. A resource
 * id is first turned into its string through the context. Leaving out the duration gives
 * Toast.LENGTH_SHORT.
 */
package com.beltatro.tracker.util2;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages. show, showToast and showText are one job under the names callers use.
 */
public class ToastUtils {

    /**
     * Toast needs a thread with a Looper, normally the main thread.
     */
    public static void show(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void show(Context context, int resId, int duration) {
        // This check comes before getString because the context is used to resolve the id; an
        // unknown id throws Resources.NotFoundException.
        if (context != null) {
            show(context, context.getString(resId), duration);
        }
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }
}
