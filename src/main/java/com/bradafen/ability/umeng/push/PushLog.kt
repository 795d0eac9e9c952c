/*
 * Sends push log lines to Logcat at info level.
 */
package com.bradafen.ability.umeng.push

import android.util.Log

fun loge_i(tag: String, msg: String) {
    Log.i(tag, msg)
}
