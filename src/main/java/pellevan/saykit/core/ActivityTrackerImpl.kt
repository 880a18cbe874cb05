/*
 * Tracker that returns the registry it was constructed with on every read.
 */
package pellevan.saykit.core

/**
 * The activity tracker over the SDK's activity registry.
 */
class ActivityTrackerImpl(val currentActivity: ActivityRegistryHolder) : ActivityTracker {
    override val activity: ActivityRegistryHolder get() = currentActivity
}
