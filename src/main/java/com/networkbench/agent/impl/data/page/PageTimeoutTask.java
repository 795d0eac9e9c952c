/*
 * When run, tells every callback of its PageIdleHandler that the page timed out, then clears those
 * callbacks and removes the handler's page name from PageTimerRegistry; with a null handler it
 * does nothing.
 */
package com.networkbench.agent.impl.data.page;

import com.networkbench.agent.impl.data.pageload.MetricType;

public class PageTimeoutTask implements Runnable {
    PageIdleHandler callback;
    PageCallback callback1;

    public PageTimeoutTask(PageIdleHandler callback, PageCallback portRebindingCallback) {
        this.callback = callback;
        this.callback1 = portRebindingCallback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.notifyCallbacks(MetricType.PageEventState.timeOut);
            callback.callbacks.clear();
            PageTimerRegistry.remove(callback.pageName);
        }
    }
}
