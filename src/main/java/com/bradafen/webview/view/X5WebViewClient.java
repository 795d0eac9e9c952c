/*
 * Forwards page-finished and load-error events to an optional WebListener. The listener also gets
 * the first chance to answer resource requests, with default loading used when it returns null.
 */
package com.bradafen.webview.view;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import listener.WebListener;
import listener.WebViewClientListener;

/**
 * 把页面加载事件交给 WebListener
 */
public class X5WebViewClient extends WebViewClient {
    private WebListener webListener;

    public void setWebListener(WebListener listener) {
        webListener = listener;
    }

    /**
     * Writes the same field as setWebListener, so whichever setter runs last is the one that is
     * used.
     */
    public void setWebViewClientListener(WebViewClientListener listener) {
        webListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webListener != null) webListener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webListener != null) webListener.showErrorView(errorCode);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Runs for each resource request. A null from the listener, or no listener at all, leaves
        // the request to the superclass.
        WebResourceResponse response = webListener != null ? webListener.shouldInterceptRequest(view, url) : null;
        return response != null ? response : super.shouldInterceptRequest(view, url);
    }
}
