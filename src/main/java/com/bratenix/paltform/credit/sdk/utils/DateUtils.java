/*
 * Converts a date string from one SimpleDateFormat pattern to another, both with the Chinese
 * locale.
 */
package com.bratenix.paltform.credit.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字符串换格式
 */
public class DateUtils {

    /** 按 from 读出，按 to 写出；读不出时原样返回 */
    public static String formatStringToString(String date, String from, String to) {
        try {
            // For example, from "yyyyMMdd" to "yyyy-MM-dd" only adds dashes; an invalid pattern
            // throws IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
