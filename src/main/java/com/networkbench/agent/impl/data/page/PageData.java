/*
 * Collects page events in the inherited actions list, under the key pages with type pageMetrics,
 * capped by the configured page metrics limit. When adding would go past the cap, the oldest
 * entries are dropped one at a time.
 */
package com.networkbench.agent.impl.data.page;

import com.networkbench.agent.impl.data.event.EventActions;
import com.networkbench.agent.impl.harvest.AgentConfigHub;
import com.networkbench.agent.impl.harvest.type.PageEvent;
import com.networkbench.agent.impl.logging.AgentLogUtils;

import java.util.List;

public class PageData extends EventActions {
    public PageData() {
        actionsKey = "pages";
        type = "pageMetrics";
    }

    private boolean wouldExceedLimit(int newSize) {
        return actions.size() + newSize > AgentConfigHub.getInstance().getConfig().getPageMetricsLimit();
    }

    public void addAllPages(List<PageEvent> pageEvents) {
        // Over the cap, each event goes through addAction so that one oldest entry is evicted per
        // insert; otherwise the whole list is appended at once.
        if (wouldExceedLimit(pageEvents.size())) {
            for (PageEvent pageEvent : pageEvents) {
                addAction(pageEvent);
            }
        } else {
            this.actions.addAll(pageEvents);
        }
    }

    public int getPageCount() {
        return actions.size();
    }

    @Override
    public void addAction(PageEvent pageRecord) {
        try {
            // With a limit of 3 and 3 stored, 3 + 1 > 3, so index 0 is removed before the new
            // record is appended.
            if (wouldExceedLimit(1)) {
                actions.remove(0);
            }
            actions.add(pageRecord);
        } catch (Throwable e) {
            AgentLogUtils.error("NBSPageData add() has an error : " + e);
        }
    }
}
