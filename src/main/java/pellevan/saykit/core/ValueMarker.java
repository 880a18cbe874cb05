package pellevan.saykit.core;

/**
 * Implemented by NullMarker; declares no members.
 */
public interface ValueMarker {
}
