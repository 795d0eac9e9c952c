/*
 * Moves its content sideways with a self-reposting Runnable. Lifecycle events and window
 * attachment both call start and stop, which share the running flag; nothing starts until
 * setLifecycleRegistry supplies a lifecycle.
 */
package com.bradafen.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that keeps scrolling its content sideways while its lifecycle is resumed. */
class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var lifecycle: Lifecycle? = null
    private var running = false
    private val step = object : Runnable {
        override fun run() {
            if (!running) return
            // 2 px every 16 ms, about 125 px per second.
            scrollBy(2, 0)
            postDelayed(this, 16)
        }
    }
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> start()
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> stop()
            else -> {}
        }
    }

    fun setLifecycleRegistry(lifecycle: Lifecycle) {
        // Drops the observer from any earlier lifecycle; adding to one already resumed replays
        // ON_RESUME and starts at once.
        this.lifecycle?.removeObserver(observer)
        this.lifecycle = lifecycle
        lifecycle.addObserver(observer)
    }

    private fun start() {
        // Guard against a second posting chain, which would double the speed.
        if (running) return
        running = true
        postDelayed(step, 16)
    }

    private fun stop() {
        running = false
        removeCallbacks(step)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
