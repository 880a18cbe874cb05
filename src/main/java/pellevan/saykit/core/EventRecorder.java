package pellevan.saykit.core;

/**
 * What CoreComponent2.getEventRecorder() returns; no file reads a member of it.
 */
public interface EventRecorder {
}
