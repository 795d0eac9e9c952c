/*
 * One helper that turns any value into a two-decimal amount string.
 */
package com.bradafen.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额工具
 */
object AmountUtils {

    /**
     * 金额（元）保留两位小数，空或非数字为 0.00
     */
    fun getAmountValue(amount: Any?): String {
        val value = amount?.toString()?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Rounds half up and prints without an exponent. For example, " 12.345 " gives 12.35 and
        // 1E+3 gives 1000.00.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
