/*
 * Collects network events seen while an action is open and turns those whose timestamp falls in
 * the action's start-to-end window into a JSON request list. Events arrive through addEvent.
 * setEndTime must be called before toJson: endTime starts at 0, so with a real start time no
 * timestamp passes the window check. Serializing each event also bumps totalCount, badCount,
 * goodCount and slowCount. Callers read those public counters after toJson.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.event.network.NetworkEvent;
import com.networkbench.agent.impl.util.AgentConfigManager;
import com.networkbench.agent.impl.util.HttpStatusUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ActionStats {
    private long startTime;
    private long endTime;
    public int badCount;
    public int goodCount;
    public int totalCount;
    public int slowCount;
    /**
     * A Vector so events can be appended while a harvest reads them; buildRequests loops over an
     * ArrayList copy, so a concurrent add cannot break its iteration.
     */
    public List<NetworkEvent> events = new Vector<NetworkEvent>();

    public ActionStats(long startTime) {
        this.startTime = startTime;
    }

    /**
     * -1 marks an unset time and is passed through as is; otherwise the result is relative to
     * start, e.g. 1500 with startTime 1000 gives 500.
     */
    private long toRelativeTime(long time) {
        if (time == -1)
            return time;

        return time - this.startTime;
    }

    private long toOffsetTime(long time) {
        if (time == -1) {
            return time;
        }
        return time - this.startTime;
    }

    private JsonObject buildEventJson(NetworkEvent event)
    {
        return eventToJson(event);
    }

    private long getEventEnd(NetworkEvent event)
    {
        return event.getTimestamp() + event.getRequestData().getDuration();
    }

    private JsonArray buildRequestList()
    {
        return buildRequests();
    }

    private JsonArray buildRequests() {
        JsonArray reqs = new JsonArray();
        for (NetworkEvent event : new ArrayList<NetworkEvent>(events)) {

            // Inclusive on both ends: with startTime 1000 and endTime 5000, events stamped 1000
            // and 5000 are kept and 5001 is dropped.
            if (event.getTimestamp() >= startTime && event.getTimestamp() <= endTime) {
                reqs.add(buildEventJson(event));
            }
        }

        return reqs;
    }


    public long getStartTime() {
        return startTime;
    }

    public JsonArray toPairJson(long n, String s) {
        JsonArray pair = new JsonArray();

        pair.add(new JsonPrimitive(n));
        // A null string becomes "", so the pair always holds two primitives.
        pair.add(new JsonPrimitive(s == null ? "" : s));

        return pair;
    }



    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void addEvent(NetworkEvent event) {
        events.add(event);
    }

    public long getEndTime() {
        return endTime;
    }

    public JsonObject eventToJson(NetworkEvent event) {
        JsonObject jsonEvent = new JsonObject();
        if (event == null) {
            return jsonEvent;
        }

        // A status above 600, or -1 as status or error code, counts as both slow and bad.
        // Otherwise a status HttpStatusUtil calls an error counts as good and bad. Anything else
        // only raises totalCount below.
        if (event.getRequestData().getStatusCode() > 600 || event.getRequestData().getStatusCode() == -1 || event.getRequestData().getErrorCode() == -1) {
            slowCount++;
            badCount++;
        } else if (HttpStatusUtil.isErrorStatus(event.getRequestData().getStatusCode())) {
            goodCount++;
            badCount++;
        }

        totalCount++;
        // Offset uses the request data's start time, not the event timestamp the window check
        // uses, measured from this collector's start.
        jsonEvent.add("offset", new JsonPrimitive(event.getRequestData().getStartTime() - this.startTime));
        jsonEvent.add("url", new JsonPrimitive(event.getUrl()));
        jsonEvent.add("param", event.getRequestData().getParams() == null ? new JsonPrimitive("") : new JsonPrimitive(event.getRequestData().getParams()));
        // The method is sent as its enum ordinal, so reordering the enum constants changes the
        // emitted codes.
        jsonEvent.add("method", new JsonPrimitive(event.getRequestData().getMethod().ordinal()));
        jsonEvent.add("hc", new JsonPrimitive(event.getRequestData().getStatusCode()));
        jsonEvent.add("ec", new JsonPrimitive(event.getRequestData().getErrorCode()));
        jsonEvent.add("du", new JsonPrimitive(event.getRequestData().getDuration()));
        jsonEvent.add("dns", new JsonPrimitive(event.getRequestData().getDnsTime()));
        jsonEvent.add("tcp", new JsonPrimitive(event.getRequestData().getTcpTime()));
        jsonEvent.add("ssl", new JsonPrimitive(event.getRequestData().getSslTime()));
        jsonEvent.add("fp", new JsonPrimitive(event.getRequestData().getFirstPacketTime()));
        jsonEvent.add("rp", new JsonPrimitive(event.getRequestData().getRemainingPacketTime()));
        jsonEvent.add("lq", new JsonPrimitive(event.getRequestData().getLocalQueueTime()));
        jsonEvent.add("bs", new JsonPrimitive(event.getRequestData().getBytesSent()));
        jsonEvent.add("br", new JsonPrimitive(event.getRequestData().getBytesReceived()));
        // Gson stores a null value as JsonNull, so the "tx" key is present even when there is no
        // value.
        jsonEvent.add("tx", event.getRequestData().getTx() == null ? null : new JsonPrimitive(event.getRequestData().getTx()));
        JsonPrimitive txn = null;
        // "txn" is written only with extended data on; when it is, a missing value still shows up
        // as JsonNull.
        if (AgentConfigManager.getInstance().isExtendedDataEnabled()) {
            txn = event.getRequestData().getTxn()!=null ? new JsonPrimitive(event.getRequestData().getTxn()) : null;
            jsonEvent.add("txn",txn);
        }
        return jsonEvent;
    }

    /**
     * Each call re-runs the window filter and eventToJson, so the counters are added to again on
     * every call.
     */
    public JsonObject toJson() {
        JsonObject stats = new JsonObject();

        stats.add("reqs", buildRequestList());
        return stats;
    }

}
