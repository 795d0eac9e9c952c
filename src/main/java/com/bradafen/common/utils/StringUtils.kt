/*
 * Formats epoch milliseconds with a pattern the caller gives, using the device's default time
 * zone.
 */
package com.bradafen.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    /** 毫秒时间按 pattern 格式化，如 yyyyMM → 202703 */
    fun conversionTime(millisecond: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(millisecond))
}
