// Stand-in for VasSonic (not served): the engine singleton that creates sessions.
package com.tencent.sonic.sdk;

import android.text.TextUtils;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) instance = new SonicEngine(runtime, config);
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) throw new IllegalStateException("SonicEngine.createInstance() must be called first");
        return instance;
    }

    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        // A session made here fetches nothing on its own, whereas VasSonic's createSession starts
        // the session, which begins fetching the page at once.
        return TextUtils.isEmpty(url) ? null : new SonicSession(url, sessionConfig);
    }

    /** This stand-in preloads nothing, so no preload session is ever started. */
    public boolean preCreateSession(String url, SonicSessionConfig sessionConfig) {
        return false;
    }
}
