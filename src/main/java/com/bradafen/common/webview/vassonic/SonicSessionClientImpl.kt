/*
 * Holds the WebView that the session's loadUrl goes to, and passes readiness and resource requests
 * on to the session.
 */
package com.bradafen.common.webview.vassonic

import com.tencent.sonic.sdk.SonicSessionClient
import com.bradafen.webview.view.X5WebView

/** Sonic 会话与 X5WebView 之间的桥：会话就绪后由它把页面装进 WebView */
class SonicSessionClientImpl : SonicSessionClient() {
    private var webView: X5WebView? = null

    /**
     * Must run before the session loads a page; until then loadUrl does nothing.
     */
    fun bindWebView(webView: X5WebView) {
        this.webView = webView
    }

    fun clientReady() {
        session?.onClientReady()
    }

    /**
     * Returns null while there is no session.
     */
    fun requestResource(url: String?): Any? = session?.onClientRequestResource(url)

    override fun loadUrl(url: String, headers: Map<String, String>?) {
        webView?.loadUrl(url, headers ?: emptyMap())
    }
}
