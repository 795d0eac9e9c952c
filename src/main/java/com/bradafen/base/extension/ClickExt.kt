/*
 * Adds throttled click handling and press feedback to views; the top-level click(view) form
 * forwards to the extension.
 */
package com.bradafen.base.extension

import android.view.MotionEvent
import android.view.View

//防重复点击，按下时降低透明度作为反馈
infix fun View.click(listener: (View) -> Unit) {
    // Captured per call, so each registration keeps its own window; a tap 300 ms after an accepted
    // one is dropped.
    var lastTime = 0L
    setOnClickListener {
        val time = System.currentTimeMillis()
        if (time - lastTime > 500L) {
            lastTime = time
            listener(this)
        }
    }
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.alpha = 0.9f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.alpha = 1f
            }
        }
        // Returning false lets the click listener still fire.
        return@setOnTouchListener false
    }
}

/** click(view) { … }: the same throttled click on [view]. */
@JvmName("clickOn")
fun click(view: View, listener: (View) -> Unit) = view.click(listener)
