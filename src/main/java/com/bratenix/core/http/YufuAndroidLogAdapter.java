/*
 * Logger adapter that prints through the given format strategy when printLog is true and drops
 * every message when it is false, whatever the priority or tag.
 */
package com.bratenix.core.http;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/**
 * 按printLog开关输出日志
 */
public class YufuAndroidLogAdapter extends AndroidLogAdapter {
    private final boolean printLog;

    public YufuAndroidLogAdapter(FormatStrategy formatStrategy, boolean printLog) {
        super(formatStrategy);
        this.printLog = printLog;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return printLog;
    }
}
