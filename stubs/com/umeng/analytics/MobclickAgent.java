// Stand-in for Umeng analytics (not rebuilt): events and pages go to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /**
     * The mode is ignored here, while in Umeng it chooses automatic or manual page tracking.
     */
    public static void setPageCollectionMode(PageMode mode) {}

    public static void onPageStart(String page) { Log.d(TAG, "pageStart " + page); }

    public static void onPageEnd(String page) { Log.d(TAG, "pageEnd " + page); }

    public static void onEvent(Context context, String eventId, String value) { Log.d(TAG, eventId + " " + value); }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) { Log.d(TAG, eventId + " " + values); }

    public static void onProfileSignIn(String userId) { Log.d(TAG, "signIn " + userId); }

    public static void onProfileSignOff() { Log.d(TAG, "signOff"); }
}
