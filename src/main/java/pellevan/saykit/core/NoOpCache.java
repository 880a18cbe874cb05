package pellevan.saykit.core;

/**
 * Class with no fields or methods; as a Marker19 it is the offerwall page's close request.
 */
public final class NoOpCache implements EmptyMarker, Marker19 {}
