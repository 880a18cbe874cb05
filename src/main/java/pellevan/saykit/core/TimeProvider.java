package pellevan.saykit.core;

/**
 * What CoreComponent2.getTimeProvider() returns; no file reads a member of it.
 */
public interface TimeProvider {
}
