/*
 * Subclasses the core countdown button and adds one forwarding method.
 */
package com.bradafen.common.view

import android.content.Context
import android.util.AttributeSet

/** 获取验证码按钮：60 秒倒计时，期间不可点（同 core 的倒计时按钮） */
class CodeCountTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.bratenix.core.view.CodeCountTextView(context, attrs) {

    /**
     * Forwards to the inherited cancleCountDown under this class's own name.
     */
    fun cancelCountTown() = cancleCountDown()
}
