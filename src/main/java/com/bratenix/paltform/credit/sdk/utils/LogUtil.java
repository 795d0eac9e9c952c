/*
 * Sends verbose-level Android log lines only when the caller passes show as true.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.util.Log;

/**
 * 日志（show 为 true 时才打）
 */
public class LogUtil {
    public static void v(String tag, String msg, boolean show) {
        if (show) {
            Log.v(tag, msg);
        }
    }
}
