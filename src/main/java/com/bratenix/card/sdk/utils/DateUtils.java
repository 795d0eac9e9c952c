/*
 * Formats the current time or reformats a date string, creating a fresh SimpleDateFormat with
 * Locale.CHINA on each call because instances must not be shared across threads.
 */
package com.bratenix.card.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文字
 */
public class DateUtils {

    /** 现在，yyyy-MM-dd HH:mm:ss */
    public static String getStringDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** 现在，yyyyMMddHHmmss（商户时间） */
    public static String getCurrentDate() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /** 今天，yyyy-MM-dd */
    public static String getDate2() {
        return format("yyyy-MM-dd", new Date());
    }

    /** 日期换格式；认不出的原样返回 */
    public static String formatStringToString(String date, String fromPattern, String toPattern) {
        // Null yields "", not null.
        if (date == null) return "";
        try {
            // Parsing is lenient and reads from the start, so out-of-range fields roll over and
            // trailing text is ignored; a malformed pattern throws IllegalArgumentException, which
            // is not caught.
            return format(toPattern, new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
