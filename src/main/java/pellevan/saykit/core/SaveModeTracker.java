/*
 * An interface with the single trigger observeStates and no way to read the states back.
 */
package pellevan.saykit.core;

/**
 * Follows the battery saver and thermal state once observeStates has run.
 */
public interface SaveModeTracker {
    void observeStates();
}
