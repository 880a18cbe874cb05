package pellevan.saykit.core;

/**
 * Implemented by NoOpDelegate, which adds nothing to it; declares no members.
 */
public interface DelegateMarker {
}
