// Stand-in for Umeng common SDK's UMConfigure (analytics/push are not rebuilt; the served jar fails to verify under Robolectric): keeps the settings.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.service.UMGlobalContext;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean umDebugLog;
    static String appKey;
    static String channel;
    static boolean policyGranted;
    static boolean initialized;

    public static void setLogEnabled(boolean enabled) { umDebugLog = enabled; }

    public static void preInit(Context context, String key, String channelName) {
        UMGlobalContext.setAppContext(context);
        appKey = key;
        channel = channelName;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        UMGlobalContext.setAppContext(context);
        policyGranted = granted;
    }

    /**
     * Device type and push secret are dropped here, though Umeng's init passes the push secret on
     * to its push SDK.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
    }

    public static boolean getInitStatus() { return initialized; }
}
