/*
 * Hooks that a component implements to join Application startup. BaseApplication runs the
 * initByFrontDesk steps in order on the main thread and logs each non-null result, then runs
 * initByBackstage on a separate thread.
 */
package com.bradafen.base.app

import android.app.Application
import android.content.Context

/**
 * 组件Application生命周期，由BaseApplication通过ServiceLoader加载
 */
interface ApplicationLifecycle {

    fun onAttachBaseContext(context: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)

    /** 主线程中按顺序执行的初始化，每项返回一条日志 */
    fun initByFrontDesk(): List<() -> String?>

    /** 后台线程中执行的初始化 */
    fun initByBackstage()
}
