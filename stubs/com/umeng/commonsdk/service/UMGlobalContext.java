// Stand-in for Umeng common SDK's UMGlobalContext: the application context the SDK was given.
package com.umeng.commonsdk.service;

import android.content.Context;

public class UMGlobalContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        if (context != null) appContext = context.getApplicationContext();
    }

    public static Context getAppContext() { return appContext; }
}
