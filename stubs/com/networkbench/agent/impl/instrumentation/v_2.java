// Stand-in for the TingYun APM agent (not served): traced OkHttp client build; builds the client.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class v_2 {
    public static OkHttpClient b(OkHttpClient.Builder builder) { return builder.build(); }
}
