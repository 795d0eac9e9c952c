/*
 * Keeps open action traces by name and finished ones awaiting harvest, all through static
 * synchronized methods. startTrace registers a trace, and addEvent passes each network event to
 * every registered trace's summary. endTrace stamps the end time and queues the trace. flushTraces
 * hands queued traces to the harvest action data and empties the queue. Ended traces stay in the
 * map and keep getting events until a later startTrace of the same name puts a new trace in their
 * place.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.event.network.NetworkEvent;
import com.networkbench.agent.impl.harvest.AgentConfigHub;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AgentLoggerFactory;
import com.networkbench.agent.impl.util.AgentConfigManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionTraceManager {
    public static ConcurrentHashMap<String, ActionTrace> traces = new ConcurrentHashMap<String, ActionTrace>();
    public static List<ActionTrace> finishedTraces = new CopyOnWriteArrayList<ActionTrace>();
    private static final AgentLogger log = AgentLoggerFactory.getLogger();

    public static synchronized void flushTraces() {
        for (ActionTrace trace : finishedTraces) {
            AgentConfigHub.getInstance().getHarvestData().getActionData().addAction(trace);
        }


        finishedTraces.clear();
    }

    public static synchronized void addEvent(NetworkEvent event) {

        // Events are dropped when action tracing is off or no trace is registered.
        if (!AgentConfigManager.getInstance().isActionTraceEnabled())
            return;

        if (traces.size() == 0)
            return;

        for (ActionTrace trace : traces.values()) {
            trace.summary.addEvent(event);
        }

    }

    public static synchronized void startTrace(String name) {

        if (traces.get(name) != null) {
            ActionTrace oldtrace = traces.get(name);
            // A trace of this name still running is kept, and this second start is ignored.
            if (!oldtrace.finished) {
                return;
            } else {
                traces.remove(oldtrace);
            }
        }

        // The prefix comes from the shared config hub at creation time.
        ActionTrace trace = new ActionTrace(name,AgentConfigHub.actionPrefix);
        traces.put(name, trace);
    }

    public static synchronized void endTrace(String traceId,String tag, Map<String, Object> customDic) {

        ActionTrace trace = traces.get(traceId);

        if (trace != null) {
            long now= System.currentTimeMillis();

            // Ending more than 60 000 ms after start drops the trace without queuing it: one
            // started at 0 and ended at 61 000 is removed.
            if(now- trace.getStartTime()>60*1000){
                log.info("trace 超时60秒, 数据清除...");
                traces.remove(traceId);
                return;
            }
            // The finished flag makes repeated endTrace calls no-ops after the first.
            if (!trace.finished) {
                // The end time must be set before queuing, since it bounds which collected events
                // the summary serializes.
                trace.summary.setEndTime(System.currentTimeMillis());
                trace.setCustomData(customDic);
                trace.setTag(tag);
                finishedTraces.add(trace);
                trace.finished = true;
            }
        }
    }

}
