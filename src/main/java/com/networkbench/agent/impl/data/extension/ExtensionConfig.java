/*
 * Process-wide holder of the plugin task configuration parsed from a server result, together with
 * the upload interval. parseConfig first prunes used non-scene tasks, then replaces the task map
 * when the payload has a task list. resetUsedTasks marks used scene tasks as unused so they
 * remain, while used non-scene tasks drop out at the next parse. getTasks hands out a list copy of
 * the map values.
 */
package com.networkbench.agent.impl.data.extension;

import android.text.TextUtils;

import com.networkbench.agent.impl.log.AgentLogUtils;
import com.networkbench.agent.impl.util.AgentConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtensionConfig {

    /**
     * Falls back to 60 whenever parsing fails or yields zero or a negative value.
     */
    public int uploadInterval = 60;
    /**
     * Tasks are keyed by task id, and putTask keeps the first task seen for an id.
     */
    private Map<String, PluginTaskData> tasks = new ConcurrentHashMap<>();
    private static volatile ExtensionConfig instance;

    private ExtensionConfig() {

    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ExtensionConfig getInstance() {
        if (instance == null) {
            synchronized (ExtensionConfig.class) {
                if (instance == null) {
                    instance = new ExtensionConfig();
                }
            }
        }
        return instance;
    }

    private void putTask(PluginTaskData pluginTaskData) {
        // Tasks with an empty id are dropped, and a duplicate id does not overwrite the existing
        // entry.
        if (!TextUtils.isEmpty(pluginTaskData.taskId) && !tasks.containsKey(pluginTaskData.taskId)) {
            tasks.put(pluginTaskData.taskId, pluginTaskData);
        }
    }

    /**
     * 删除已经执行过(有数据)的非场景任务
     */
    private void removeUnusedTasks() {
        // Keys are gathered first and removed after the loop.
        List<String> temp = new ArrayList<>();
        for (Map.Entry<String, PluginTaskData> entry : tasks.entrySet()) {
            PluginTaskData pluginTaskData = entry.getValue();
            if (pluginTaskData == null) {
                temp.add(entry.getKey());
            }
            AgentLogUtils.debug("removeUsedIndependentTask isSceneActionForExtension:" + pluginTaskData.isSceneActionForExtension() + ", getIsUsed():" + pluginTaskData.getIsUsed());
            if (!pluginTaskData.isSceneActionForExtension() && pluginTaskData.getIsUsed()) {
                temp.add(entry.getKey());
            }
        }
        for (String key : temp) {
            tasks.remove(key);
        }
    }

    public ExtensionConfig parseConfig(JSONObject data) {
        try {
            removeUnusedTasks();
            try {
                uploadInterval = data.getInt("uploadInterval");
                AgentConfigManager.log.debug("parseExtensionConfigFromResult uploadInterval:" + uploadInterval);
                if (uploadInterval <= 0) {
                    uploadInterval = 60;
                }
            } catch (Throwable e) {
                uploadInterval = 60;
            }
            try {
                JSONArray tasksJson = data.getJSONArray("tasks");
                // If "tasks" is absent, getJSONArray throws and the catch below logs it, so the
                // already pruned tasks remain.
                if (tasksJson != null) {
                    JSONObject taskJson;
                    PluginTaskData pluginTaskData;
                    // A present list replaces everything, so tasks missing from the payload are
                    // dropped. Entries for which parseTask returns false are skipped.
                    tasks.clear();
                    for (int i = 0; i < tasksJson.length(); i++) {
                        taskJson = (JSONObject) tasksJson.get(i);
                        pluginTaskData = new PluginTaskData();
                        if (pluginTaskData.parseTask(taskJson)) {
                            putTask(pluginTaskData);
                        }
                    }
                }
            } catch (Throwable e) {
                AgentConfigManager.log.debug("parseExtensionConfigFromResult error:", e);
            }
        } catch (Throwable e) {
            AgentConfigManager.log.debug("error in parse:", e);
        }
        return this;
    }

    public boolean hasNoTasks() {
        return tasks.isEmpty();
    }


    public List<PluginTaskData> getTasks() {
        // Adding to or removing from the returned list leaves the map unchanged, but the task
        // objects are shared.
        return new CopyOnWriteArrayList<>(tasks.values());
    }

    public void resetUsedTasks() {
        for (Map.Entry<String, PluginTaskData> entry : tasks.entrySet()) {
            PluginTaskData pluginTaskData = entry.getValue();
            if (pluginTaskData != null && pluginTaskData.getIsUsed() && pluginTaskData.isSceneActionForExtension()) {
                pluginTaskData.setIsUsed(false);
            }
        }
    }

    protected void clearTasks() {
        tasks.clear();
    }

}
