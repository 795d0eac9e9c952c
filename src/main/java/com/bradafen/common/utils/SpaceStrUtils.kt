/*
 * Masks phone numbers, names and ID numbers for display, leaving only a few characters visible.
 */
package com.bradafen.common.utils

/**
 * Edge cases: a phone number shorter than 11 characters comes back unmasked, a one-character name
 * or ID is shown whole, and null gives an empty string.
 */
object SpaceStrUtils {
    /** 手机号中间四位打码：13812345678 → 138****5678 */
    fun hideMobilePhone4(mobile: String): String =
        if (mobile.length < 11) mobile else mobile.substring(0, 3) + "****" + mobile.substring(7)

    /** 姓名只露最后一个字：张三丰 → **丰 */
    fun desensitizedName(name: String?): String =
        if (name.isNullOrEmpty()) "" else "*".repeat(name.length - 1) + name.last()

    /** 身份证号只露首尾：110101199001011234 → 1****************4 */
    fun desensitizedIdNumber(idNumber: String?): String =
        if (idNumber.isNullOrEmpty() || idNumber.length < 2) idNumber ?: ""
        else idNumber.first() + "*".repeat(idNumber.length - 2) + idNumber.last()
}
