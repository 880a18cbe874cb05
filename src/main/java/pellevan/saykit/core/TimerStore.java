package pellevan.saykit.core;

/**
 * What SessionComponent.getTimerStore() returns; no file reads a member of it.
 */
public interface TimerStore {
}
