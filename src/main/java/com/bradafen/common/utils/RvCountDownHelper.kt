/*
 * Drives countdown refreshes of a list once a second. A main-thread Runnable notifies the visible
 * rows, calls onTick, then posts itself again after 1000 ms.
 */
package com.bradafen.common.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 列表倒计时：每秒刷新可见行（payload COUNT_DOWN），elapsed() 为自创建起经过的毫秒 */
class RvCountDownHelper(private val adapter: RecyclerView.Adapter<*>, private val recyclerView: RecyclerView) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Taken at construction, so elapsed() counts from creation, not from start().
     */
    private val startTime = SystemClock.elapsedRealtime()
    var onTick: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                val first = it.findFirstVisibleItemPosition()
                val last = it.findLastVisibleItemPosition()
                // With rows 3 to 7 visible, 5 rows get the payload. An empty list reports -1 and
                // is skipped, and a layout manager that is not linear skips this step.
                if (first >= 0 && last >= first) adapter.notifyItemRangeChanged(first, last - first + 1, COUNT_DOWN)
            }
            onTick?.invoke()
            handler.postDelayed(this, 1000)
        }
    }

    companion object {
        const val COUNT_DOWN = "count_down"
    }

    fun elapsed(): Long = SystemClock.elapsedRealtime() - startTime

    fun start() {
        // Removing first keeps repeated start() calls from doubling the tick rate.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun destroy() {
        handler.removeCallbacks(tick)
    }
}
