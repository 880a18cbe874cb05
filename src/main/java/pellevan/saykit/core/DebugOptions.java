package pellevan.saykit.core;

/**
 * What AppServiceLocator.getDebugOptions() returns; no file reads a member of it.
 */
public interface DebugOptions {
}
