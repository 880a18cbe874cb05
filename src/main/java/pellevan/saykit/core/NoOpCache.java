package pellevan.saykit.core;

/**
 * Class with no fields or methods; it only carries the EmptyMarker type.
 */
public final class NoOpCache implements EmptyMarker {}
