// Stand-in for the TingYun APM agent (not served): trace start probes; no-op.
package com.networkbench.agent.impl.instrumentation;

public class z_2 {
    public static void E(String name) {}

    public static void F(String name) {}
}
