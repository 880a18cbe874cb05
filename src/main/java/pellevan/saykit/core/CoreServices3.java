/*
 * Exposes a logger, an event tracker and a session tracker as one dependency.
 */
package pellevan.saykit.core;

public interface CoreServices3 {
    Logger getLogger();

    EventLogger getEventTracker();

    SessionTracker getSessionTracker();
}
