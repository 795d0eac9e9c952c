// Stand-in for the TingYun APM agent (not served): fragment lifecycle probes; no-op.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 k() { return INSTANCE; }

    public static void a(String name) {}

    public static void b(String name, String className, ViewGroup container) {}

    public static void c(String name, String className) {}

    public static void e(String name, String className) {}

    public static void f(String name, String className) {}

    public static void h(String name, String className) {}

    public static void l(boolean isVisibleToUser, String name) {}

    public void d(String name, Object fragment) {}

    public void g(String name, String className, Object fragment) {}
}
