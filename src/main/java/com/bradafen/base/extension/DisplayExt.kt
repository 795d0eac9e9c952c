/*
 * Converts dp to pixels without rounding: 10dp at density 3 gives 30f.
 */
package com.bradafen.base.extension

import android.content.Context

fun Context.dp2px(dpValue: Float): Float = dpValue * resources.displayMetrics.density
