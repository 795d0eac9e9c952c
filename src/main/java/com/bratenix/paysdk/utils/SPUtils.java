/*
 * Keeps the payment SDK's values as strings in one private preferences file. put stores a value's
 * String.valueOf text, so null is saved as "null", and get returns null only for a key never put.
 */
package com.bratenix.paysdk.utils;

import android.content.Context;

/**
 * 支付 SDK 的本地存储（SharedPreferences "pay_sdk"）
 */
public class SPUtils {

    private static final String NAME = "pay_sdk";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
