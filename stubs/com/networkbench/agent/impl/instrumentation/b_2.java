// Stand-in for the TingYun APM agent (not served): click/item/page event probes; no-op.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class b_2 {
    public static void a(View view, Object owner) {}

    public static void b() {}

    public static void c(View view, int position, Object owner) {}

    public static void d() {}

    public static void n(int position, Object owner) {}

    public static void o() {}
}
