package pellevan.saykit.core;

/**
 * What AppServiceLocator.getLevelTracker() returns; no file reads a member of it.
 */
public interface LevelTracker {
}
