/*
 * Keeps pending events in an ArrayList that only this instance's lock guards. Every method is
 * synchronized, so takeAll copies and clears in one step. An event added from another thread lands
 * either in the returned list or in the one the next call returns, never in both.
 */
package sg.bigo.ads.events;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.config.EventConfig;
import sg.bigo.ads.model.Event;

/**
 * Events waiting for the next batch send. takeAll empties the buffer.
 */
public final class EventBuffer {
    private final List<Event> events = new ArrayList<>();

    public EventBuffer(EventConfig config) {
    }

    public synchronized void add(Event event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }

    public synchronized boolean isEmpty() {
        return events.isEmpty();
    }

    public synchronized List<Event> takeAll() {
        List<Event> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
