/*
 * Represents one named user action as a page event, with an ActionStats summary that gathers
 * network events until the action is ended. toJsonArray first has the summary serialize its
 * requests, then copies the counters and end time out of it. It then emits a fixed-position array
 * whose order is the wire format. Tag and custom data are set at end time and appear only in the
 * extended-data info object.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.type.PageEvent;
import com.networkbench.agent.impl.util.AgentConfigManager;
import com.networkbench.agent.impl.util.CommonUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;

public class ActionTrace extends PageEvent {

    public boolean finished = false;
    /**
     * Constant written as the first array element.
     */
    private int type2 = 2;
    private Map<String, Object> customData;
    private String tag; //用户的标记
    private int status = 0;
    private String actionName;
    private String fullName;
    private int totalCount; //总请求个数
    private int badCount; //请求错误个数
    private int goodCount = 0;
    private int slowCount = 0;
    private long lastTime;
    /**
     * Set separately from the summary's start; the manager's 60-second timeout and the session
     * uuid lookup both use this value.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Stays -1 until toJsonArray copies it from the summary.
     */
    private long endTime = -1;
    private JsonObject reqs;
    public ActionStats summary;


    public ActionTrace(String actionName, String prefix) {
        this.actionName = actionName;
        this.summary = new ActionStats(System.currentTimeMillis());
        // With prefix null or empty and name "login" the full name is "customAction#login"; with
        // prefix "app" it is "app#login".
        if (TextUtils.isEmpty(prefix)) {
            this.fullName = "customAction" + '#' + actionName;
        } else {
            this.fullName = prefix + '#' + actionName;
        }
    }

    private long getDuration() {
        // If the summary's end time was never set it is 0, and the result is the negative of the
        // start time.
        return summary.getEndTime() - summary.getStartTime();
    }

    private JsonObject buildInfo() {
        JsonObject info = new JsonObject();

        info.add("name", new JsonPrimitive(actionName));
        info.add("tag", new JsonPrimitive(tag));
        info.add("cust", new JsonPrimitive(CommonUtil.mapToJson(customData).toString()));

        return info;
    }

    private String clearActions() {
        return CommonUtil.formatValue(AgentConfigManager.getInstance().getExtraInfo(),false);
    }

    // Serializes the trace as a positional array; the trailing entries are only added when extended data is enabled.
    @Override
    public JsonArray toJsonArray() {
        JsonArray pairArray = new JsonArray();

        if (summary != null) {
            // This call must come before the copies below, since serializing the requests is what
            // fills the summary's counters.
            reqs = summary.toJson();
            totalCount = summary.totalCount;
            badCount = summary.badCount;
            goodCount = summary.goodCount;
            slowCount = summary.slowCount;
            endTime = summary.getEndTime();
        }

        long duration = getDuration();

        pairArray.add(new JsonPrimitive(type2));//type
        pairArray.add(new JsonPrimitive(fullName)); //name
        pairArray.add(new JsonPrimitive(duration)); //duration
        pairArray.add(new JsonPrimitive(endTime));//end
        pairArray.add(new JsonPrimitive(status));//status
        pairArray.add(new JsonPrimitive(totalCount));//tc
        pairArray.add(new JsonPrimitive(badCount));//badc
        // Extra info from the agent config, formatted by CommonUtil.
        pairArray.add(new JsonPrimitive(clearActions()));
        pairArray.add(new JsonPrimitive(""));
        // The extended block adds good and slow counts, the request list and the info object after
        // the nine base fields.
        if(AgentConfigManager.getInstance().isExtendedDataEnabled()) {
            pairArray.add(new JsonPrimitive(goodCount));
            pairArray.add(new JsonPrimitive(slowCount));
            pairArray.add(new JsonPrimitive(reqs.toString()));//reqs
            pairArray.add(new JsonPrimitive(buildInfo().toString()));//info
        }
        // The session object goes last, looked up by this trace's own start time.
        if(AgentConfigManager.getInstance().isExtendedDataEnabled()) {
            JsonObject snObj = new JsonObject();
            snObj.add("suuid", new JsonPrimitive(AgentConfigManager.getInstance().getSessionUuid(startTime)));
            snObj.add("bname", new JsonPrimitive(AgentConfigManager.getInstance().getBundleName()));
            snObj.add("timestamp", new JsonPrimitive(AgentConfigManager.getInstance().getTimestamp()));
            pairArray.add(new JsonPrimitive(snObj.toString()));
        }
        return pairArray;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTag(String tag) {
        // Null becomes "", so buildInfo always has a string for the tag after endTrace.
        this.tag = tag == null ? "" : tag;
    }

    public void setCustomData(Map customData) {
        this.customData = customData;
    }
}
