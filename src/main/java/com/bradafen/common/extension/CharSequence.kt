/*
 * Extension helpers on CharSequence that shrink parts of a money string, reformat a compact date
 * string with dots, start a Sonic preload for a URL, and show a toast.
 */
package com.bradafen.common.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.Toast
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSessionConfig
import com.bradafen.base.utils.AppGlobals
import com.bradafen.common.webview.vassonic.SonicRuntimeImpl

/**
 * CharSequence.changeMoneyStyle
 * Describe: 修改默认余额字体样式
 */
fun CharSequence.changeMoneyStyle(): SpannableString {
    // Spans mark only the first occurrence of each symbol, since indexOf finds the first match.
    // Example "¥12.50": the ¥ at index 0 becomes 70% size and bold, and ".50", from index 3 to the
    // end, becomes 70% size.
    val spannableString = SpannableString(this)
    if (this.contains("¥")) {
        spannableString.setSpan(RelativeSizeSpan(0.7f),
                this.indexOf("¥"),
                this.indexOf("¥") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD),
                this.indexOf("¥"),
                this.indexOf("¥") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }
    // A decimal point takes precedence: when one is present, the "/", "起" and "积分" markers stay
    // full size even if they appear.
    if (this.contains(".")) {
        spannableString.setSpan(RelativeSizeSpan(0.7f),
                this.indexOf("."),
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        if (this.contains("/")) {
            spannableString.setSpan(RelativeSizeSpan(0.7f),
                    this.indexOf("/"),
                    this.indexOf("/") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (this.contains("起")) {
            spannableString.setSpan(RelativeSizeSpan(0.7f),
                    this.indexOf("起"),
                    this.indexOf("起") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (this.contains("积分")) {
            // The end offset adds 2 because this marker is two characters long.
            spannableString.setSpan(RelativeSizeSpan(0.7f),
                    this.indexOf("积分"),
                    this.indexOf("积分") + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableString
}

/**
 * CharSequence.getExpireDate
 * Describe: 优惠券有效期格式化
 */
fun CharSequence.getExpireDate(): String {
    // Cuts at fixed positions: 4 characters, then 2, then the rest. "12345678" gives "1234.56.78".
    // "12345" gives "1234.." because the later pieces need more than 6 and at least 8 characters.
    // A string of 4 or fewer characters gives "..".
    val useBeginTime: String = if (this.length > 4) this.subSequence(0, 4).toString() else ""
    val beginM: String = if (this.length > 6) this.subSequence(4, 6).toString() else ""
    val beginD: String = if (this.length >= 8) this.subSequence(6, this.length)
        .toString() else ""
    return "$useBeginTime.$beginM.$beginD"
}

/**
 * CharSequence.preCreateSession
 * Describe: 启动Sonic预请求
 */
fun CharSequence.preCreateSession(): Boolean {
    // Creates the engine on first use with the context from AppGlobals, and later calls reuse that
    // instance.
    if (!SonicEngine.isGetInstanceAllowed()) {
        SonicEngine.createInstance(SonicRuntimeImpl(AppGlobals.get()),
                SonicConfig.Builder().build())
    }
    val sessionConfigBuilder = SonicSessionConfig.Builder()
    sessionConfigBuilder.setSupportLocalServer(true)

    // create sonic session and run sonic flow
    val started = SonicEngine.getInstance().preCreateSession(this.toString(), sessionConfigBuilder.build())
    "$this\t:" + if (started) "Preload start up success!" else "Preload start up fail!"
    // True when SonicEngine.preCreateSession accepted this string as the URL to preload.
    return started
}

/**
 * CharSequence.showToast
 * Describe: Toast展示
 */
fun CharSequence.showToast(duration: Int = Toast.LENGTH_SHORT) {
    // Uses the context from AppGlobals.get() rather than one passed in, so callers need no
    // Activity reference.
    Toast.makeText(AppGlobals.get(), this, duration).run {
        show()
    }
}
