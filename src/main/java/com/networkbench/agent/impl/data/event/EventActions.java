/*
 * Collects page events and serializes them into one JSON report that carries the type, upload
 * interval, a timestamp in seconds and device info next to the event array. Callers add, remove or
 * clear events, and asJsonObject reads whatever the list holds at call time.
 */
package com.networkbench.agent.impl.data.event;

import com.networkbench.agent.impl.log.AgentLogUtils;
import com.networkbench.agent.impl.harvest.type.PageEvent;
import com.networkbench.agent.impl.harvest.type.BaseHarvestType;
import com.networkbench.agent.impl.util.AgentConfigManager;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class EventActions
        extends BaseHarvestType {
    /**
     * A copy-on-write list lets getActionsJson iterate while other threads add or remove events,
     * without a concurrent modification error.
     */
    public final List<PageEvent> actions = new CopyOnWriteArrayList<PageEvent>();
    public String type = "";
    protected String actionsKey = "";

    private String getType() {
        return type;
    }

    public void removeAction(PageEvent pe) {
        actions.remove(pe);
    }

    public int actionCount() {
        return this.actions.size();
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();
        json.add("type", new JsonPrimitive(this.getType()));
        json.add("interval", new JsonPrimitive(Long.valueOf(AgentConfigManager.getInstance().getInterval())));
        // Milliseconds are converted to whole seconds by truncation, so 12,999 ms becomes 12.
        json.add("timestamp", new JsonPrimitive(TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)));
        json.add("dev", com.networkbench.agent.impl.AgentManager.getInstance().getDeviceInfo());
        // The array's key comes from actionsKey, so the JSON field name depends on what a subclass
        // or caller puts there.
        json.add(this.actionsKey, this.getActionsJson());
        return json;
    }

    public JsonArray getActionsJson() {
        JsonArray array = new JsonArray();
        for (PageEvent pe : actions) {
            array.add(pe.asJson());
        }
        return array;
    }

    public void addAction(final PageEvent pageEvent) {
        try {
            this.actions.add(pageEvent);
        } catch (Exception e) {
            AgentLogUtils.error("NBSEventActions add() has an error : " + e);
        }
    }

    public void clearActions() {
        this.actions.clear();
    }
}
