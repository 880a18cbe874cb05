package pellevan.saykit.core;

/**
 * What SessionDelegate.getSession() returns; no file reads a member of it.
 */
public interface Marker32 {
}
