/*
 * Sends each message to Logcat through Log.println, keeping the priority and tag unchanged.
 */
package com.bratenix.core.http;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * 日志输出到Logcat
 */
public class YufuLogStrategy implements LogStrategy {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
