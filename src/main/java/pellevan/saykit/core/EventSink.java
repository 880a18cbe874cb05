package pellevan.saykit.core;

/**
 * Implemented by NoOpEventSink2, which adds nothing to it; declares no members.
 */
public interface EventSink {
}
