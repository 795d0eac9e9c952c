/*
 * Runs work on the main thread. post runs it immediately when already on that thread and queues it
 * otherwise; postDelay always queues.
 */
package com.bradafen.base.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程Handler
 */
object MainHandler {

    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable() else handler.post(runnable)
    }

    fun postDelay(delayMillis: Long, runnable: () -> Unit) {
        handler.postDelayed(runnable, delayMillis)
    }
}
