// Stand-in for the TingYun APM agent (not served): app-state monitor; no-op.
package com.networkbench.agent.impl.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() { return INSTANCE; }

    public void activityStarted(String activityName) {}

    public void activityStopped(String activityName) {}
}
