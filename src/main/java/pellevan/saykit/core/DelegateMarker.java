package pellevan.saykit.core;

/**
 * Implemented by NoOpDelegate; declares no members.
 */
public interface DelegateMarker {
}
