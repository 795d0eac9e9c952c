package com.bradafen.common.utils

object SpaceStrUtils {
    /** 手机号中间四位打码：13812345678 → 138****5678 */
    fun hideMobilePhone4(mobile: String): String =
        if (mobile.length < 11) mobile else mobile.substring(0, 3) + "****" + mobile.substring(7)
}
