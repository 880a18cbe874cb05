/*
 * Implements SessionMarker with no state or members of its own.
 */
package pellevan.saykit.core;

public final class NoOpSink implements SessionMarker {
}
