package pellevan.saykit.core;

/**
 * What ScreenComponents.getScreenOptions() returns; no file reads a member of it.
 */
public interface ScreenOptions {
}
