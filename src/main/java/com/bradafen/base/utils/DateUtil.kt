/*
 * Formats millisecond timestamps with a new SimpleDateFormat per call in the China locale. A null
 * time gives an empty string.
 */
package com.bradafen.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间戳（毫秒）格式化
 */
object DateUtil {

    fun getDate(time: Long?): String = format(time, "yyyy-MM-dd")

    fun getDateAndTimeSS(time: Long?): String = format(time, "yyyy-MM-dd HH:mm:ss")

    private fun format(time: Long?, pattern: String): String {
        if (time == null) return ""
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
    }
}
