/*
 * Holds one static, process-wide list that callers add to and remove from; as a copy-on-write
 * list, each loop sees a snapshot, so changes made during the loop do not throw.
 */
package com.rwz.basemode.util;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's live activities, oldest first (BaseActivity adds and removes itself).
 */
public class AtyUtil {
    private static final List<Activity> ACTIVITIES = new CopyOnWriteArrayList<>();

    public static void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static List<Activity> getActivities() {
        // The live list itself is returned, so callers' edits change the registry.
        return ACTIVITIES;
    }

    public static void printAty() {
        for (Activity activity : ACTIVITIES) {
            LogUtil.d("AtyUtil", activity.getClass().getSimpleName());
        }
    }
}
