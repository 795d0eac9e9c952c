// Stand-in for the TingYun APM agent (not served): app-state probe (activity started/stopped); no-op.
package com.networkbench.agent.impl.background;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 l() { return INSTANCE; }

    public void c(String activityName) {}

    public void d(String activityName) {}
}
