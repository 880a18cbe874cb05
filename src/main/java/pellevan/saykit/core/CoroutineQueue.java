package pellevan.saykit.core;

/**
 * What CoroutineHost.getCoroutineQueue() returns; no file reads a member of it.
 */
public interface CoroutineQueue {
}
