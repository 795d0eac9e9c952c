package com.bradafen.common.utils

/** Format checks on texts that come from the server or the user. */
object RegularUtils {
    private val COLOR = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
    private val MOBILE = Regex("^1\\d{10}$")
    private val PWD = Regex("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$")

    /** Whether [color] is a "#RRGGBB" or "#AARRGGBB" colour that Color.parseColor reads. */
    fun isValidColor(color: String?): Boolean = color != null && COLOR.matches(color)

    /** An 11-digit mainland mobile number starting with 1. */
    fun isMobile(mobile: String?): Boolean = mobile != null && MOBILE.matches(mobile)

    /** 6~16 letters and digits, with at least one of each. */
    fun isPwd(pwd: String?): Boolean = pwd != null && PWD.matches(pwd)
}
