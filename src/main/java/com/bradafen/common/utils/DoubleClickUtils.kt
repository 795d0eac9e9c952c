/*
 * Keeps one timestamp shared by every caller: each call records its time and counts as fast if the
 * previous call came less than 500 ms earlier.
 */
package com.bradafen.common.utils

object DoubleClickUtils {
    private var lastClickTime = 0L

    /** 500ms 内的第二次点击算连点 */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val fast = time - lastClickTime in 0 until 500
        lastClickTime = time
        return fast
    }
}
