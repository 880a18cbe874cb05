package pellevan.saykit.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Something whose ad events can be collected.
 */
public interface EventSource {
    Flow<AdEvent> getEvents();
}
