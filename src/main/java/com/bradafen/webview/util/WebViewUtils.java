/*
 * Keeps the application context for later getContext calls and turns on cookie acceptance.
 * getContext returns null until init has run.
 */
package com.bradafen.webview.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * WebView 全局初始化
 */
public class WebViewUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static Context getContext() {
        return appContext;
    }
}
