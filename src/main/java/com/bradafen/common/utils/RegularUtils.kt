package com.bradafen.common.utils

/** Format checks on texts that come from the server. */
object RegularUtils {
    private val COLOR = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

    /** Whether [color] is a "#RRGGBB" or "#AARRGGBB" colour that Color.parseColor reads. */
    fun isValidColor(color: String?): Boolean = color != null && COLOR.matches(color)
}
