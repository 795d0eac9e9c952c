/*
 * Application base that finds every ApplicationLifecycle implementation with ServiceLoader and
 * forwards attach, create and terminate to each one. The list is built lazily on first use, during
 * attachBaseContext, and reused afterwards. onCreate first runs all onCreate calls, then each
 * component's front-desk steps on the main thread, then starts one thread that runs each
 * initByBackstage in turn.
 */
package com.bradafen.base.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.bradafen.base.app.ApplicationLifecycle
import java.util.ServiceLoader

/**
 * Application基类：分发生命周期给各组件的ApplicationLifecycle
 */
open class BaseApplication : Application() {

    private val lifecycles: List<ApplicationLifecycle> by lazy {
        ServiceLoader.load(ApplicationLifecycle::class.java, ApplicationLifecycle::class.java.classLoader).toList()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The static context and application are set before any component receives attach, so
        // components can read them from that point on.
        context = this
        application = this
        lifecycles.forEach { it.onAttachBaseContext(base) }
    }

    override fun onCreate() {
        super.onCreate()
        lifecycles.forEach { it.onCreate(this) }
        lifecycles.forEach { lifecycle ->
            lifecycle.initByFrontDesk().forEach { init -> init()?.let { Log.i(TAG, it) } }
        }
        Thread { lifecycles.forEach { it.initByBackstage() } }.start()
    }

    override fun onTerminate() {
        super.onTerminate()
        lifecycles.forEach { it.onTerminate(this) }
    }

    companion object {
        private const val TAG = "BaseApplication"

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        lateinit var application: Application
    }
}
