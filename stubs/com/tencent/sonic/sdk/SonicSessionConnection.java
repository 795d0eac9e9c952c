// Stand-in for VasSonic (not served): a session's connection; this stand-in preloads nothing, so none is opened.
package com.tencent.sonic.sdk;

import android.content.Intent;

public abstract class SonicSessionConnection {
    protected final SonicSession session;
    protected final Intent intent;

    public SonicSessionConnection(SonicSession session, Intent intent) {
        this.session = session;
        this.intent = intent;
    }
}
