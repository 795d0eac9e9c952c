// Stand-in for VasSonic (not served): the web view side of a session; loadUrl is where the page gets loaded.
package com.tencent.sonic.sdk;

import java.util.Map;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** Loads the page into the bound web view with the session's request headers. */
    public abstract void loadUrl(String url, Map<String, String> headers);

    public void pageFinish(String url) {
    }
}
