/*
 * Tracks activities in a static list so finishAll can finish every one still listed and then empty
 * the list.
 */
package com.bratenix.card.sdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡 SDK 打开的页面，退出时一起关闭
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates a copy so a removeActivity call during the loop cannot disturb the iteration;
        // activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
