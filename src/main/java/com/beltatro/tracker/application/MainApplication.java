package com.beltatro.tracker.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps the open activities and the map type the tracking page uses.
 */
public class MainApplication extends Application {
    /** 1 Baidu, 2 AMap. */
    public int mapType = 1;

    private final List<Activity> activities = new ArrayList<>();

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
