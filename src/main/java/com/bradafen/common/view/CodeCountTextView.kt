package com.bradafen.common.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** 获取验证码按钮：60 秒倒计时，期间不可点 */
class CodeCountTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null

    fun startCountDown() {
        cancelCountTown()
        isEnabled = false
        timer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${millisUntilFinished / 1000}s后重新获取"
            }

            override fun onFinish() = reset()
        }.start()
    }

    fun cancelCountTown() {
        timer?.cancel()
        timer = null
        reset()
    }

    private fun reset() {
        isEnabled = true
        text = "获取验证码"
    }
}
