// Stand-in for the TingYun APM agent (not served): trace start probe; no-op.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {}
}
