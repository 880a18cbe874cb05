package pellevan.saykit.core;

/**
 * What ComponentsAccess.getQueue() returns; no file reads a member of it.
 */
public interface Queue {
}
