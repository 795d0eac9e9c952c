/*
 * Gives page script the launch intent's timing extras as a JSON string.
 */
package com.bradafen.common.webview.vassonic

import android.content.Intent
import android.webkit.JavascriptInterface
import org.json.JSONObject

/** 页面经 window.sonic 取打开页面与开始加载的时间 */
class SonicJavaScriptInterface(
    private val sessionClient: SonicSessionClientImpl?,
    private val intent: Intent
) {
    /**
     * Missing extras appear as -1, for example {"clickTime":-1,"loadUrlTime":-1}.
     */
    @JavascriptInterface
    fun getPerformance(): String = JSONObject()
        .put("clickTime", intent.getLongExtra("clickTime", -1))
        .put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1))
        .toString()
}
