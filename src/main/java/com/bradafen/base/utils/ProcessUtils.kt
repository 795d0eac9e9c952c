/*
 * Finds the current process name. On Android 9 and later it uses Application.getProcessName;
 * otherwise, or if that returns null, it matches this pid among the running app processes.
 */
package com.bradafen.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * 进程工具
 */
object ProcessUtils {

    fun getCurrentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    fun isMainProcess(context: Context): Boolean {
        // An unknown name counts as the main process, so callers still run their main-process
        // setup.
        val name = getCurrentProcessName(context) ?: return true
        return name == context.packageName
    }
}
