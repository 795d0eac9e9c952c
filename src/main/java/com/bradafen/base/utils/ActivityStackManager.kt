/*
 * Tracks activities in creation order through weak references, so the stack itself does not keep
 * them alive.
 */
package com.bradafen.base.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Activity栈管理，由Application的ActivityLifecycleCallbacks维护
 */
object ActivityStackManager {

    private val activityStack = mutableListOf<WeakReference<Activity>>()

    /** 栈顶（最近创建且未销毁）的Activity */
    val currentActivity: Activity?
        get() = activityStack.lastOrNull { it.get() != null }?.get()

    fun addActivity(activity: Activity) {
        activityStack.add(WeakReference(activity))
    }

    fun removeActivity(activity: Activity) {
        // Also drops any cleared references; the identity check leaves other instances of the same
        // class in place.
        activityStack.removeAll { it.get() == null || it.get() === activity }
    }

    fun finishAllActivity() {
        activityStack.toList().forEach { it.get()?.finish() }
        activityStack.clear()
    }
}
