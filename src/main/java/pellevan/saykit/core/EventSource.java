/*
 * A plain Flow, so holders can collect ad events but cannot emit through this interface.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Something whose ad events can be collected (RuntimeServices.getEventSource() returns one).
 */
public interface EventSource {
    Flow<AdEvent> getEvents();
}
