/*
 * Implements SyncStrategy with an empty body, adding no behaviour of its own.
 */
package pellevan.saykit.core;

public final class NoopSync implements SyncStrategy {
}
