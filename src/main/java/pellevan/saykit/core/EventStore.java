package pellevan.saykit.core;

/**
 * What AppServiceLocator.getEventStore() returns; no file reads a member of it.
 */
public interface EventStore {
}
