/*
 * An edit field that reports its full text and a completeness flag after every change.
 */
package com.bradafen.common.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** 短信验证码输入框：每次输入回调（内容，是否已输满 codeLength 位） */
class SmsCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    /**
     * The length is compared with ==. With 6, "12345" and "1234567" both report false, and only
     * exactly six characters report true.
     */
    var codeLength = 6

    fun setOnTextChangeListener(listener: (String, Boolean) -> Unit) {
        // Each call adds another watcher; listeners added earlier keep firing.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                listener(code, code.length == codeLength)
            }
        })
    }
}
