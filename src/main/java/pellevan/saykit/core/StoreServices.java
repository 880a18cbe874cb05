/*
 * Supplies event logging, logging and session tracking to store code.
 */
package pellevan.saykit.core;

public interface StoreServices {
    EventLogger getEventLogger();

    Logger getLogger();

    SessionTracker getSessionTracker();
}
