/*
 * Exposes the activity registry holder through a single read-only property.
 */
package pellevan.saykit.core

/**
 * Gives the holder of the activity that is started now.
 */
interface ActivityTracker {
    val activity: ActivityRegistryHolder
}
