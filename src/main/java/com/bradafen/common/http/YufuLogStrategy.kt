package com.bradafen.common.http

import android.util.Log
import com.orhanobut.logger.LogStrategy

/**
 * 日志输出到 logcat，无 tag 时用 YUFU
 */
class YufuLogStrategy : LogStrategy {
    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: "YUFU", message)
    }
}
