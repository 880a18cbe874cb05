/*
 * The Java view of a suspending write(value); the caller's continuation is resumed when a
 * suspended write ends.
 */
package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

/**
 * Writes one value to a store; returns Unit, or COROUTINE_SUSPENDED while the write runs.
 */
public interface ConfigWriter {
    Object write(String value, Continuation continuation);
}
