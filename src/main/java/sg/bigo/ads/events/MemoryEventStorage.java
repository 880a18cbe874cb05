/*
 * Keeps one list of events and two sets of references into it: events out for sending and events
 * confirmed as reported. loadEvents skips both sets, so a batch in flight is not offered twice. A
 * failed markReported only releases the batch, so its events are loaded again later. A successful
 * one keeps them in reported until cleanUp removes them from the list. Until then, size and
 * isEmpty still count sent and in-flight events.
 */
package sg.bigo.ads.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sg.bigo.ads.config.EventConfig;
import sg.bigo.ads.model.Event;

/**
 * Keeps events in a list. A loaded batch is held back from the next load until markReported;
 * events marked as reported leave on cleanUp, failed ones are loaded again.
 */
public class MemoryEventStorage implements EventStorage {
    protected final EventConfig config;
    protected final List<Event> events = new ArrayList<>();
    private final Set<Event> sending = new HashSet<>();
    private final Set<Event> reported = new HashSet<>();

    public MemoryEventStorage(EventConfig config) {
        this.config = config;
    }

    @Override
    public synchronized void add(Event event) {
        events.add(event);
    }

    @Override
    public synchronized int size() {
        return events.size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return events.isEmpty();
    }

    /**
     * At most maxBatchSize events that are neither out for sending nor already reported.
     */
    @Override
    public synchronized List<Event> loadEvents() {
        List<Event> batch = new ArrayList<>();
        for (Event event : events) {
            // Math.max keeps the batch limit at least 1. A maxBatchSize of 0 or below still lets
            // one event out per load instead of returning empty batches forever.
            if (batch.size() >= Math.max(1, config.maxBatchSize)) {
                break;
            }
            // Both sets are HashSets, so the skip depends on Event's equals and hashCode.
            if (!sending.contains(event) && !reported.contains(event)) {
                batch.add(event);
            }
        }
        // Marking happens after the scan, so the events in this batch stay blocked until
        // markReported releases them.
        sending.addAll(batch);
        return batch;
    }

    @Override
    public synchronized void markReported(List<Event> batch, boolean success) {
        sending.removeAll(batch);
        if (success) {
            reported.addAll(batch);
        }
    }

    @Override
    public synchronized void cleanUp() {
        // removeAll drops every list entry equal to a reported event. Clearing reported afterwards
        // keeps the set from growing past one send cycle.
        events.removeAll(reported);
        reported.clear();
    }
}
