package pellevan.saykit.core;

/**
 * What RuntimeServices.getEventSource() returns; no file reads a member of it.
 */
public interface EventSource {
}
