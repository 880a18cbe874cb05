/*
 * Contract for stores of pending events. A send cycle takes a batch from loadEvents, passes that
 * same list to markReported with the send's outcome, and then calls cleanUp. Implementations
 * decide which events a later loadEvents offers again.
 */
package sg.bigo.ads.events;

import java.util.List;

import sg.bigo.ads.model.Event;

/**
 * A store of events waiting to be sent. loadEvents hands out the next batch, markReported tells
 * how its send went, and cleanUp drops what was sent.
 */
public interface EventStorage {
    void add(Event event);

    int size();

    boolean isEmpty();

    List<Event> loadEvents();

    void markReported(List<Event> events, boolean reported);

    void cleanUp();
}
