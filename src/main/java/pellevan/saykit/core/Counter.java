package pellevan.saykit.core;

/**
 * Implemented by CounterState, which adds nothing to it; declares no members.
 */
public interface Counter {
}
