package pellevan.saykit.core;

/**
 * What AppServiceLocator.getTimeSource() returns; no file reads a member of it.
 */
public interface TimeSource {
}
