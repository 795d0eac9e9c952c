// Stand-in for the TingYun APM agent (not served): activity/application lifecycle timing probes; no-op.
package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

public class c_2 {
    public static void c() {}

    public static void d(String activityName) {}

    public static void e() {}

    public static void f(String activityName) {}

    public static void g() {}

    public static void i() {}

    public static void j() {}

    public static void k() {}

    public static void l(Context base) {}

    public static void m() {}
}
