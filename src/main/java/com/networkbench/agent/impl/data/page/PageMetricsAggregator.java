/*
 * Gathers page records per page name and, once every record of a page has ended a while ago, folds
 * them into one summary record with a merged pageLoading span. addPageData fills a shared map of
 * name to record set. collectReadyPages aggregates each idle set through buildAggregate and
 * removes the handled names. buildAggregate takes the earliest start and the latest end and
 * last-start times, then builds one pageLoading event whose child timings are merged from all
 * records and nested by time overlap.
 */
package com.networkbench.agent.impl.data.page;

import com.networkbench.agent.impl.data.pageload.MetricType;
import com.networkbench.agent.impl.data.pageload.PageLoadData;
import com.networkbench.agent.impl.harvest.type.PageEvent;
import com.networkbench.agent.impl.instrumentation.EventAttributes;
import com.networkbench.agent.impl.instrumentation.EventTiming;
import com.networkbench.agent.impl.util.AgentConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PageMetricsAggregator {
    //用来记录页面 pageName 以及 set（pageRecord），PageRecord 用来记录整个页面的数据
    private static Map<String, Set<PageRecord>> pageDataMap = new ConcurrentHashMap<String, Set<PageRecord>>();
    /**
     * Default 8000 ms: a page set is aggregated only when no record ended less than this long ago.
     */
    public static int idleThresholdMs = 8000;//页面所有记录结束超过此时长（毫秒）后才进行汇总

    public static void clearAll() {
        pageDataMap.clear();
    }

    /**
     * Synchronized with collectReadyPages, so a record cannot be added while page sets are being
     * aggregated and removed; a null record or name is ignored.
     */
    public static synchronized void addPageData(PageRecord record, String pageName) {
        if (record == null || pageName == null) {
            return;
        }
        if (hasKey(pageName)) {
            pageDataMap.get(pageName).add(record);
        } else {
            pageDataMap.put(pageName, newPageSet(record));
        }
    }

    private static Set<PageRecord> newPageSet(PageRecord pageRecord) {
        // A copy-on-write set can be iterated by getFirstVcForVisual, which takes no lock, while
        // records are added.
        Set<PageRecord> pageRecords = new CopyOnWriteArraySet<PageRecord>();
        pageRecords.add(pageRecord);
        return pageRecords;
    }

    private static PageRecord buildAggregate(Set<PageRecord> records) {
        PageRecord resultRecord = null;

        PageRecord earliest = findEarliest(records);
        if (earliest != null) {
            // The earliest record is finished before end times are read, so any end time that
            // finish sets is included in the maximum.
            endPage(earliest);
            long pageStart = earliest.getStartTime();

            // Example: records starting at 1000 and 2500, ending at 4000 and 5000, with last start
            // times 1800 and 3000, give start 1000, end 5000 and page end 3000. The summary record
            // then gets durations 4000 and 2000.
            long pageEndReason = maxEndTime(records);
            long pageEnd = maxStartTime(records);

            // When no record has a last start time above zero, the latest end time is used as the
            // page end instead.
            if (pageEnd == 0) {
                pageEnd = pageEndReason;
            }
            List<PageLoadData> allEvents = collectEvents(records);
            PageLoadData pageData = buildPageLoadingSpan(allEvents, pageStart, pageEnd, pageEndReason);

            resultRecord = new PageRecord(3, pageEndReason - pageStart, pageEnd - pageStart, earliest.getName(), pageData);
        }
        return resultRecord;
    }

    private static PageLoadData createPageLoadingEvent(long currentTimeMillis, long l, long finishTimeReason) {
        // The new event's timing is reset, then given the page start as its start and the latest
        // end time as its end; the resume time is the page end chosen in buildAggregate.
        PageLoadData pageData = new PageLoadData(new EventAttributes(), MetricType.PageEventType.pageLoading);
        pageData.initialize();
        pageData.timing.name = "pageLoading";
        pageData.timing.reset();
        pageData.timing.sourceType = 0;
        pageData.timing.type = 1;
        pageData.timing.targetType = 2;
        pageData.setStartTime(currentTimeMillis);
        pageData.setResumeTime(l);
        pageData.timing.startTime = currentTimeMillis;
        pageData.timing.endTime = finishTimeReason;
        return pageData;
    }

    private static PageLoadData buildPageLoadingSpan(List<PageLoadData> allEvents, long start, long resume, long finishTimeReason) {
        PageLoadData pageLoadingEvent = createPageLoadingEvent(start, resume, finishTimeReason);
        // Child timings from every record are moved under this one event before nesting, so
        // linkParents sees all of them in one map.
        for (PageLoadData pageEvent : allEvents) {
            mergeInto(pageEvent, pageLoadingEvent);
        }
        linkParents(pageLoadingEvent.getEvents(), pageLoadingEvent.timing);
        return pageLoadingEvent;
    }


    /**
     * Copies each named, non-pageLoading timing of source into destination unless its key is
     * already there, so the first copy of a key is kept.
     */
    private static void mergeInto(PageLoadData source, PageLoadData destination) {
        if (source.getEvents() == null) {
            return;
        }
        for (Map.Entry<UUID, EventTiming> rest : source.getEvents().entrySet()) {
            if (rest.getValue().name == null) {
                continue;
            }
            if (rest.getValue().name.equals("pageLoading")) {
                continue;
            }
            // Timings that pointed at the source root are repointed to the destination root, and
            // the source root id is then replaced, so those children end up under the merged span.
            if (rest.getValue().parentId == source.timing.id) {
                rest.getValue().parentId = destination.timing.id;
            }
            if (!destination.getEvents().containsKey(rest.getKey())) {
                destination.getEvents().put(rest.getKey(), rest.getValue());
            }
        }
        source.timing.id = destination.timing.id;
    }

    /**
     * Only timings whose type is 1 are nested. Each gets as parent the span that starts latest
     * among those strictly containing its start time, or the given parent when none does.
     */
    public static void linkParents(Map<UUID, EventTiming> eventMap, EventTiming parent) {
        Object[] values = eventMap.values().toArray();
        List<EventTiming> compareSpans = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (((EventAttributes) values[i]).type == 1) {
                compareSpans.add((EventTiming) values[i]);
            }
        }

        for (int i = 0; i < compareSpans.size(); i++) {
            EventTiming latest = null;
            for (int k = 0; k < compareSpans.size(); k++) {
                // Example: A runs 0–100, B 10–50 and C 20–30. C's start lies inside A and B, and B
                // starts later, so C's parent is B, B's is A and A's is the given parent. A span
                // starting exactly when another starts or ends is not nested in it.
                if (compareSpans.get(i).startTime > compareSpans.get(k).startTime
                        && compareSpans.get(i).startTime < compareSpans.get(k).endTime) {
                    if (latest == null || latest.startTime < compareSpans.get(k).startTime) {
                        latest = compareSpans.get(k);
                    }
                }
            }
            if (latest != null) {
                compareSpans.get(i).parentId = latest.id;
            }
            // This also covers a containing span whose own id is null, which falls back to the
            // given parent.
            if (compareSpans.get(i).parentId == null || latest == null) {
                compareSpans.get(i).parentId = parent.id;
            }
        }
    }

    public static boolean hasKey(String pageName) {
        if (pageDataMap.containsKey(pageName)) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when there is no current page, when there are no records for its
     * name, or when anything throws.
     */
    public static String getFirstVcForVisual() {
        try {
            AgentConfigManager.pageLogger.log("11111 pageDataMap size:" + pageDataMap.size());
            if (PageRecord.currentPage != null && pageDataMap.size() > 0) {
                AgentConfigManager.pageLogger.log("2222");
                Set<PageRecord> set = pageDataMap.get(PageRecord.currentPage.getName());
                if (set != null && set.size() > 0) {
                    AgentConfigManager.pageLogger.log("33333");
                    PageRecord earliest = findEarliest(set);
                    if (earliest != null) {
                        AgentConfigManager.pageLogger.log("444444");
                        String firstVC = getFirstVc(earliest);
                        AgentConfigManager.pageLogger.log("getFirstVCForVisual firstVC:" + firstVC);
                        return firstVC;
                    }
                }
            }
        } catch (Throwable e) {
            AgentConfigManager.pageLogger.log("error getFirstVCForVisual", e);
        }
        return "";
    }

    private static void endPage(PageRecord pageRecord) {
        pageRecord.finish();
    }

    //所有记录的结束时间都已超过 idleThresholdMs 时返回 true
    private static boolean isIdle(Set<PageRecord> pageRecords) {
        for (PageRecord record : pageRecords) {
            // The elapsed time since a record's end must be between 0 and the threshold to keep
            // the page busy, so an end time in the future does not hold the page back. An empty
            // set counts as idle.
            if (System.currentTimeMillis() - record.getEndTime() >= 0 && (System.currentTimeMillis() - record.getEndTime()) < idleThresholdMs) {
                return false;
            }
        }
        return true;
    }

    private static PageRecord findEarliest(Set<PageRecord> goldenTraces) {
        PageRecord earliest = null;
        if (goldenTraces.size() > 0) {
            for (PageRecord record : goldenTraces) {
                if (earliest == null) {
                    earliest = record;
                }
                // Only a strictly earlier start wins, so on equal start times the first record met
                // in iteration order stays.
                if (earliest.getStartTime() > record.getStartTime()) {
                    earliest = record;
                }
            }
        }
        return earliest;
    }

    private static long maxEndTime(Set<PageRecord> goldenTraces) {
        long endTime = 0;
        if (goldenTraces.size() > 0) {
            for (PageRecord record : goldenTraces) {
                // Because the maximum starts from 0, an empty set or only non-positive end times
                // give 0.
                if (endTime < record.getEndTime()) {
                    endTime = record.getEndTime();
                }
            }
        }
        return endTime;
    }

    private static long maxStartTime(Set<PageRecord> goldenTraces) {
        long startTime = 0;
        if (goldenTraces.size() > 0) {
            for (PageRecord record : goldenTraces) {
                if (startTime < record.getLastStartTime()) {
                    startTime = record.getLastStartTime();
                }
            }
        }
        return startTime;
    }

    private static String getFirstVc(PageRecord pageRecord) {
        return pageRecord.getFirstVc();
    }

    public static synchronized List<PageEvent> collectReadyPages() {
        List<PageEvent> pageEvents = new ArrayList<PageEvent>();
        List<String> removeKey = new ArrayList<String>();
        for (Map.Entry<String, Set<PageRecord>> entry : pageDataMap.entrySet()) {
            Set<PageRecord> pageRecords = entry.getValue();
            // Names are gathered here and removed after the loop. An idle set that aggregates to
            // null or to an empty record is still removed and reports nothing.
            if (isIdle(pageRecords)) {
                removeKey.add(entry.getKey().toString());
                PageRecord record = buildAggregate(pageRecords);
                if (record != null) {
                    if (!record.isEmpty()) {
                        pageEvents.add(record);
                    }
                }
            }
        }
        for (String key : removeKey) {
            pageDataMap.remove(key);
        }
        return pageEvents;
    }


    private static List<PageLoadData> collectEvents(Set<PageRecord> pageRecords) {
        List<PageLoadData> events = new ArrayList<>();
        if (pageRecords.size() > 0) {
            for (PageRecord record : pageRecords) {
                events.add(record.getPageData());
            }
        }
        return events;
    }
}
