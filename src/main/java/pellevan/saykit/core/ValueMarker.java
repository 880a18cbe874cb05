package pellevan.saykit.core;

/**
 * Implemented by NullMarker, which adds nothing to it; declares no members.
 */
public interface ValueMarker {
}
