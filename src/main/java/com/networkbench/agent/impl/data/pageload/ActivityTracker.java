/*
 * Turns activity lifecycle callbacks into named actions on one PageLoadListener. Every call except
 * setPageName is gated by the activity-tracking config flag. trackPageLoading opens a fresh page
 * session and registers an idle handler for it. trackResume and trackStart only add actions, so
 * they have no effect until a page has been started. onPause, onStop and collectData flush the
 * current session, and collectData then returns its page data.
 */
package com.networkbench.agent.impl.data.pageload;

import android.os.Looper;

import com.networkbench.agent.impl.data.page.PageTimerRegistry;
import com.networkbench.agent.impl.instrumentation.EventAttributes;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AgentLoggerFactory;
import com.networkbench.agent.impl.util.AgentConfigManager;

public class ActivityTracker {
    protected static final AgentLogger log = AgentLoggerFactory.getLogger();
    protected PageLoadListener listener;

    /**
     * Each tracker owns a single listener for its whole life. Later pages replace the listener's
     * session rather than the listener.
     */
    protected ActivityTracker() {
        listener = new PageLoadListener();
    }

    /**
     * Returns null when tracking is disabled or when no page has been started yet.
     */
    public PageData collectData() {
        if (!isEnabled()) {
            return null;
        }
        listener.flush();
        return listener.getPageData();
    }

    public void trackResume(String name) {
        if (!isEnabled()) {
            return;
        }
        // For name "Main", the action is recorded as "Main#onResume".
        listener.startAction(new EventAttributes(name + "#onResume", MetricType.ActionKind.OTHER.getValue()));
    }

    public void trackPageLoading(String name, String current) {
        if (!isEnabled()) {
            return;
        }
        // startPage must come first: the listener drops startAction while its session is null.
        listener.startPage(MetricType.PageEventType.pageLoading);
        // name and current are joined with no separator, so current must carry its own.
        listener.startAction(new EventAttributes(name + current, MetricType.ActionKind.OTHER.getValue()));
        // Runs after startPage, so the handler is registered with the session just created.
        registerIdleHandler(name);
    }

    public void onPause() {
        if (!isEnabled()) {
            return;
        }
        listener.flush();
    }

    public void trackStart(String name) {
        if (!isEnabled()) {
            return;
        }
        listener.startAction(new EventAttributes(name + "#onStart", MetricType.ActionKind.OTHER.getValue()));
    }

    public void onStop() {
        if (!isEnabled()) {
            return;
        }
        listener.flush();
    }

    // Runs once the main looper goes idle, marking the end of the page load
    protected void registerIdleHandler(String name) {
        // Exceptions from queue access or registration are logged and not rethrown, so page
        // tracking still continues.
        try {
            Looper.myQueue().addIdleHandler(PageTimerRegistry.register(name, listener.session));
        } catch (Exception e) {
            log.error("Looper.myQueue().addIdleHandler(new NBSActivityIdleHandler(nbsSlowStartEngine))  has an error ", e);
        }
    }

    /**
     * Not gated by isEnabled. The listener ignores it when there is no session.
     */
    public void setPageName(String name) {
        listener.setPageName(name);
    }

    protected boolean isEnabled() {
        // Read on every call, so a config change applies from the next callback.
        return AgentConfigManager.getInstance().isActivityTrackingEnabled();
    }
}
