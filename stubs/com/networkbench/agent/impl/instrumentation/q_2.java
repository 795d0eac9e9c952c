// Stand-in for the TingYun APM agent (not served): traced JSONObject.toString.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public class q_2 {
    public static String c(JSONObject json) { return json.toString(); }
}
