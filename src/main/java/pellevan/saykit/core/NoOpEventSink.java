/*
 * EventSinkApi implementation that declares no members of its own.
 */
package pellevan.saykit.core;

public final class NoOpEventSink implements EventSinkApi {
}
