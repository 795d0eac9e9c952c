// Stand-in for the TingYun APM agent (not served): agent start-up builder; nothing is reported.
package com.networkbench.agent.impl;

import android.content.Context;

public class b_2 {
    private b_2() {}

    public static b_2 X(String licenseKey) { return new b_2(); }

    public static void n0(String userIdentifier) {}

    public b_2 i0(String host) { return this; }

    public b_2 U(boolean flag) { return this; }

    public b_2 k0(int options) { return this; }

    public b_2 O(String channel) { return this; }

    public b_2 u0(Context context) { return this; }
}
