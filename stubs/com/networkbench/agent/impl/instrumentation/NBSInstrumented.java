// Stand-in for the TingYun APM agent (not served): marker on instrumented classes.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NBSInstrumented {}
