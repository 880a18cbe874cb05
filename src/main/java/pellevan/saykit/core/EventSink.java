package pellevan.saykit.core;

/**
 * Implemented by NoOpEventSink2; declares no members.
 */
public interface EventSink {
}
