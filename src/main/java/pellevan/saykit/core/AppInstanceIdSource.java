package pellevan.saykit.core;

/**
 * Sends the analytics SDK's app-instance id (AppInstanceIdTracker).
 */
public interface AppInstanceIdSource {
}
