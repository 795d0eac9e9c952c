// Stand-in for the TingYun APM agent (not served): trace unit held in the _nbs_trace fields.
package com.networkbench.agent.impl.instrumentation;

public class a0 {}
