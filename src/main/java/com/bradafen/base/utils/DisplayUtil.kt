/*
 * Screen size and unit helpers. dp2px uses the system density and rounds to the nearest pixel:
 * 10.3dp at density 3 gives 30.9 + 0.5, which is 31.
 */
package com.bradafen.base.utils

import android.content.Context
import android.content.res.Resources

/**
 * 屏幕尺寸与单位换算
 */
object DisplayUtil {

    fun dp2px(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun getDisplayWidthInPx(context: Context?): Int {
        // A null context falls back to the system resources.
        return (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
    }

    fun getDisplayHeightInPx(context: Context?): Int {
        return (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
    }
}
