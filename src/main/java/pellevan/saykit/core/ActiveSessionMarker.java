package pellevan.saykit.core;

/**
 * The session marker that StateTypeAdapter stores as its number; it has no state.
 */
public final class ActiveSessionMarker implements SessionMarker {
}
