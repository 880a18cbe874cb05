/*
 * Exposes only an event tracker to code that needs nothing else.
 */
package pellevan.saykit.core;

public interface DispatchHolder {
    EventLogger getEventTracker();
}
