/*
 * Holds one mutable int count as a concrete Counter implementation.
 */
package pellevan.saykit.core;

public final class CounterState implements Counter {
    public int count;
}
