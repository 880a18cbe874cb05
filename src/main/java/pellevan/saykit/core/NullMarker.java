package pellevan.saykit.core;

/**
 * Implements ValueMarker with no members, supplying the type alone.
 */
public final class NullMarker implements ValueMarker {
}
