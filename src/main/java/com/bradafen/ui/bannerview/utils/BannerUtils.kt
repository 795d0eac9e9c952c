/*
 * Converts dp to rounded pixels with the system density, and writes debug logs under one tag.
 */
package com.bradafen.ui.bannerview.utils

import android.content.res.Resources
import android.util.Log

object BannerUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun log(msg: String) {
        Log.d("BannerView", msg)
    }
}
