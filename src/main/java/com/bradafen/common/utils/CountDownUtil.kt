/*
 * Builds a CountDownTimer from fields set through chained setters and forwards its ticks and its
 * finish to the delegates.
 */
package com.bradafen.common.utils

import android.os.CountDownTimer

/** 倒计时：builder 设好时长/间隔/回调后 start()，cancel() 停止 */
class CountDownUtil private constructor() {
    private var millisInFuture = 0L
    private var countDownInterval = 1000L
    private var tickDelegate: TickDelegate? = null
    private var finishDelegate: FinishDelegate? = null
    private var timer: CountDownTimer? = null

    interface TickDelegate {
        fun onTick(millisUntilFinished: Long)
    }

    interface FinishDelegate {
        fun onFinish()
    }

    companion object {
        /**
         * Returns a new instance on every read, so each chain sets up its own timer.
         */
        val countDownTimer: CountDownUtil
            get() = CountDownUtil()
    }

    fun setMillisInFuture(millis: Long) = apply { millisInFuture = millis }
    fun setCountDownInterval(interval: Long) = apply { countDownInterval = interval }
    fun setTickDelegate(delegate: TickDelegate?) = apply { tickDelegate = delegate }
    fun setFinishDelegate(delegate: FinishDelegate?) = apply { finishDelegate = delegate }

    fun start() {
        // Stops any running timer first, so a restart never leaves two timers firing.
        cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            // The delegates are read at each call, so replacing one after start() takes effect.
            // With 60000 ms and the default 1000 ms step, ticks come about once a second and then
            // onFinish runs.
            override fun onTick(millisUntilFinished: Long) { tickDelegate?.onTick(millisUntilFinished) }
            override fun onFinish() { finishDelegate?.onFinish() }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
