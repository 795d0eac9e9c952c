/*
 * One-method callback that receives a page event state, such as the timeout state PageTimeoutTask
 * sends.
 */
package com.networkbench.agent.impl.data.page;

import com.networkbench.agent.impl.data.pageload.MetricType;

public interface PageCallback {
    void onEvent(MetricType.PageEventState state);
}
