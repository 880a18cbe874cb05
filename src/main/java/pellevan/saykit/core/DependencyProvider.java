/*
 * Declares getters for the event logger and a flag object.
 */
package pellevan.saykit.core;

public interface DependencyProvider {

    EventLogger getEvents();

    Flag getFlag();
}
