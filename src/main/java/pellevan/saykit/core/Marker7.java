package pellevan.saykit.core;

/**
 * Has no members; it marks the Facebook events wrapper (FacebookEventTracker).
 */
public interface Marker7 {
}
