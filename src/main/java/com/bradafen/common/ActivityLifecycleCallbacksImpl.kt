/*
 * Mirrors the activity lifecycle into ActivityStackManager: each activity is added when it is
 * created and removed when it is destroyed. The start, resume, pause, stop and save-state
 * callbacks leave the stack alone.
 */
package com.bradafen.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bradafen.base.utils.ActivityStackManager

/**
 * 维护 ActivityStackManager 的 Activity 栈（当前 Activity）
 */
class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStackManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * A configuration change destroys the old instance, which is removed here, and the recreated
     * instance is added again in onActivityCreated.
     */
    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackManager.removeActivity(activity)
    }
}
