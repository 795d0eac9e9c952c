// Stand-in for VasSonic (not served): one page's session. Nothing is preloaded or cached: when the client is ready the page is
// loaded normally through the client, and resource requests go to the network.
package com.tencent.sonic.sdk;

import java.util.Map;

public class SonicSession {
    public final String srcUrl;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.srcUrl = url;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null || client == null || destroyed) return false;
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public boolean onClientReady() {
        if (sessionClient == null || destroyed) return false;
        sessionClient.loadUrl(srcUrl, config.customRequestHeaders);
        return true;
    }

    /** Returns a cached answer for url; null (none here) lets the web view fetch it. */
    public Object onClientRequestResource(String url) {
        return null;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
