package pellevan.saykit.core;

/**
 * Has no members; it marks the sender of the Firebase app-instance id (AppInstanceIdTracker).
 */
public interface AppInstanceIdSource {
}
