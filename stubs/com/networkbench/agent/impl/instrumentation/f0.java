// Stand-in for the TingYun APM agent (not served): traced WebViewClient setter; sets the client.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class f0 {
    public static void b(WebView webView, WebViewClient client) { webView.setWebViewClient(client); }
}
