/*
 * Shows short toasts from any thread by posting through MainHandler. Empty text or an unavailable
 * application drops the toast silently.
 */
package com.bradafen.base.utils

import android.view.Gravity
import android.widget.Toast

/**
 * Toast工具，任意线程可调用
 */
object ToastUtil {

    fun show(msg: String?) {
        show(msg, null)
    }

    /** position: "0" 居中，"1" 顶部，其他为默认位置 */
    fun show(msg: String?, position: String?) {
        if (msg.isNullOrEmpty()) return
        val context = AppGlobals.get() ?: return
        MainHandler.post {
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            // Any other position, including null, keeps the system default gravity.
            when (position) {
                "0" -> toast.setGravity(Gravity.CENTER, 0, 0)
                "1" -> toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            toast.show()
        }
    }
}
