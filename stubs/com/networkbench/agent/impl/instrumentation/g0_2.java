// Stand-in for the TingYun APM agent (not served): traced WebViewClient base class.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class g0_2 extends WebViewClient {}
