/*
 * Implements EventSink while declaring no members of its own.
 */
package pellevan.saykit.core;

public final class NoOpEventSink2 implements EventSink {

}
