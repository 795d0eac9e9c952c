/*
 * A plain android.webkit.WebView subclass that only forwards the two standard constructors and
 * adds no behaviour of its own.
 */
package com.bradafen.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 支持 JS 桥的 WebView
 */
public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
