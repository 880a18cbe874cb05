package pellevan.saykit.core;

/**
 * Has no members; it marks the Firebase analytics wrapper (AnalyticsTracker).
 */
public interface FirebaseTracker {
}
