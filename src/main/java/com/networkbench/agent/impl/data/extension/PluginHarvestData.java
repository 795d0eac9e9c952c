/*
 * Wraps a plugin task as a harvest item whose JSON is the task's own data object plus its task id,
 * plugin name and agent version.
 */
package com.networkbench.agent.impl.data.extension;

import com.networkbench.agent.impl.harvest.type.BaseHarvestType;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PluginHarvestData extends BaseHarvestType {
    PluginTask pluginTask;

    public PluginHarvestData(PluginTask pluginTaskData) {
        super();
        this.pluginTask = pluginTaskData;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = pluginTask.getDataJson();
        // When the task has no data, null is returned as is and no identity fields are added.
        if (json != null) {
            json.add("taskId", new JsonPrimitive(pluginTask.taskData.taskId));
            json.add("plugin", new JsonPrimitive(pluginTask.taskData.pluginName));
            json.add("pluginVer", new JsonPrimitive(com.networkbench.agent.impl.AgentManager.getVersion()));
        }
        return json;
    }
}
