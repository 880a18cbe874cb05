package pellevan.saykit.core;

/**
 * Implemented by NoOpEventSink, which adds nothing to it; declares no members.
 */
public interface EventSinkApi {
}
