/*
 * Writes error-level messages to Logcat, always under one fixed tag.
 */
package com.bradafen.common.utils

import android.util.Log

object LogUtils {
    fun e(msg: String) {
        Log.e("YUFU", msg)
    }
}
