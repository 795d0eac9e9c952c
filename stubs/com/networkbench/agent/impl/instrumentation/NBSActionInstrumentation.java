// Stand-in for the TingYun APM agent (not served): click event probes; no-op.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object owner) {}

    public static void onClickEventExit() {}
}
