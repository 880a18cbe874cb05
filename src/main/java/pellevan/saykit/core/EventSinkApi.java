package pellevan.saykit.core;

/**
 * Implemented by NoOpEventSink; declares no members.
 */
public interface EventSinkApi {
}
