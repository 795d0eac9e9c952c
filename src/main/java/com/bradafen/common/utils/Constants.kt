/*
 * Holds shared string keys that callers refer to by constant name.
 */
package com.bradafen.common.utils

object Constants {
    /** 粘性事件：显示提示条（已在其他设备登录等） */
    const val SHOW_SNACKBAR = "show_snackbar"
}
