/*
 * Every read and write opens the same private preferences file through preferences(). Getters
 * return the saved value or a default, and put picks the editor method by the value's runtime
 * type. The write is handed to apply, so later reads see it at once while the disk write happens
 * in the background.
 */
package com.beltatro.tracker.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in one preferences file. Each value has one key; the many method
 * names are the ones callers use for the same reads and writes.
 */
public class PreferenceHelper {
    /**
     * Changing this name points to another file, leaving earlier saved settings unread.
     */
    private static final String PREFERENCE_NAME = "tracker_preferences";

    /**
     * Renaming a key loses the value saved under the old name.
     */
    public static final String KEY_ALARM_TYPE_LIST = "key_of_alarm_type_list";
    public static final String KEY_BRAND_LIST = "key_of_brand_list";
    public static final String KEY_COLOR_LIST = "key_of_color_list";
    public static final String KEY_GPS = "key_of_gps";
    public static final String KEY_MAP_TYPE = "key_of_map_type";
    public static final String KEY_PATTERN_LOCK = "key_of_pattern_lock";
    public static final String KEY_PUSH_SOUND = "key_of_push_sound";
    public static final String KEY_REFRESH_INTERVAL = "key_of_refresh_interval";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, not null.
        return getString(context, key, "");
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Reading a key saved with another type throws ClassCastException, so each key must be written
     * and read as one type.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return getInt(context, key, 0);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static boolean readBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }

    /** Saves a String, Integer or Boolean under the key. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Only Integer and Boolean get typed storage; any other object, a Long for example, is
        // saved as its text, so put(context, key, 5L) stores "5", which getInt cannot read.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is passed to putString as null, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * The int is boxed to Integer, so it takes the putInt branch in put.
     */
    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }
}
