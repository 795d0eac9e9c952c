package com.bradafen.common.utils

import android.util.Log

object LogUtil {
    /** Debug log of [msg] under [tag], written only when [show] is true. */
    fun d(tag: String, msg: String, show: Boolean) {
        if (show) Log.d(tag, msg)
    }
}
