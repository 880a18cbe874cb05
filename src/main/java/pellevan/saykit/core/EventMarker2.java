package pellevan.saykit.core;

/**
 * Empty interface; GameDependencies hands one out through getEventMarker.
 */
public interface EventMarker2 {
}
