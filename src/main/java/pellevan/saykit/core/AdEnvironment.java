/*
 * Interface exposing an event tracker, a logger and preferences to ad code.
 */
package pellevan.saykit.core;

public interface AdEnvironment {
    EventLogger getEventTracker();

    Logger getLogger();

    EventLogger getPreferences();
}
