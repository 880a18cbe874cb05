package pellevan.saykit.core;

/**
 * What SdkEnvironment.getEventQueue() returns; no file reads a member of it.
 */
public interface EventQueue {
}
