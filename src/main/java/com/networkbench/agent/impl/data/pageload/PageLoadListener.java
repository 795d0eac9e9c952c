/*
 * Holds the current PageSession and forwards instrumentation callbacks to it. startPage replaces
 * the session and binds this listener to AgentInstrumentation. Before any page is started, every
 * forwarding method is a no-op because session is null. flush, startAction and setPageTag also
 * need the page-load config flag, while recordEvent and endAction do not.
 */
package com.networkbench.agent.impl.data.pageload;

import com.networkbench.agent.impl.event.record.EventRecord;
import com.networkbench.agent.impl.instrumentation.AgentInstrumentation;
import com.networkbench.agent.impl.instrumentation.EventAttributes;
import com.networkbench.agent.impl.instrumentation.InstrumentationCallback;
import com.networkbench.agent.impl.util.AgentConfigManager;
import com.networkbench.agent.impl.util.AgentUtils;

public class PageLoadListener implements InstrumentationCallback {
    /**
     * Public because ActivityTracker reads it to register the idle handler.
     */
    public PageSession session;

    @Override
    public void flush() {
        if (!AgentConfigManager.getInstance().isPageLoadEnabled()) {
            return;
        }
        if (session == null) {
            return;
        }
        session.flush();
    }

    @Override
    public void recordEvent(EventRecord event) {
        if (session == null) {
            return;
        }
        session.recordEvent(event);
    }

    @Override
    public void startAction(EventAttributes action) {
        if (!AgentConfigManager.getInstance().isPageLoadEnabled()) {
            return;
        }
        if (session == null) {
            return;
        }
        session.startAction(action);
    }

    @Override
    public void setPageTag(String tag) {
        if (!AgentConfigManager.getInstance().isPageLoadEnabled()) {
            return;
        }
        if (session == null) {
            return;
        }
        session.setPageName(tag);
    }

    @Override
    public void endAction(EventAttributes action) {
        if (session == null) {
            return;
        }
        session.endAction(action);
    }

    public PageSession startPage(MetricType.PageEventType type) {
        // The session is named after the enum constant, e.g. "pageLoading". Any previous session
        // is dropped without a flush.
        session = PageSession.create(type.name(), type);
        // Called on every startPage, not only the first.
        AgentInstrumentation.bind(this);
        return session;
    }

    public PageData getPageData() {
        if (session == null) {
            return null;
        }
        return session.getPageData();
    }

    public void setPageName(String name) {
        if (session == null) {
            return;
        }
        // Writes the page info directly and skips the flag check. setPageTag instead goes through
        // the session and requires the flag.
        session.getPageInfo().pageName = name;
    }

    public boolean isEnabled() {
        // Unlike the per-call checks above, this also requires AgentUtils.isReady().
        return AgentConfigManager.getInstance().isPageLoadEnabled() && AgentUtils.isReady();
    }
}
