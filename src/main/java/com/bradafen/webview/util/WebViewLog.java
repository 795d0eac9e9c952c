/*
 * Writes debug messages to Logcat under one fixed tag, but only after setDebug(true). The flag is
 * static, so it applies to the whole module.
 */
package com.bradafen.webview.util;

import android.util.Log;

/**
 * WebView 模块日志开关
 */
public class WebViewLog {
    private static final String TAG = "WebView";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }
}
