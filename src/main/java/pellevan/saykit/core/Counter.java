package pellevan.saykit.core;

/**
 * Implemented by CounterState; declares no members.
 */
public interface Counter {
}
