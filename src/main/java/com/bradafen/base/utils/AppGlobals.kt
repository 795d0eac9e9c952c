/*
 * Finds the Application once through ActivityThread.currentApplication by reflection and caches
 * it. A failed lookup returns null and is tried again on the next call.
 */
package com.bradafen.base.utils

import android.annotation.SuppressLint
import android.app.Application

/**
 * 获取全局Application
 */
object AppGlobals {

    private var application: Application? = null

    @SuppressLint("PrivateApi")
    fun get(): Application? {
        if (application == null) {
            application = try {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
            } catch (e: Exception) {
                null
            }
        }
        return application
    }
}
