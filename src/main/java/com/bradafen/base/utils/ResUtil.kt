/*
 * Reads colors and drawables through the application from AppGlobals. The !! throws if that lookup
 * returns null.
 */
package com.bradafen.base.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 资源获取
 */
object ResUtil {

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppGlobals.get()!!, id)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(AppGlobals.get()!!, id)
}
