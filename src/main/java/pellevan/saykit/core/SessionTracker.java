/*
 * Declares an empty interface; ExternalLaunchTracker casts instances of it to AdSettingsHolder.
 */
package pellevan.saykit.core;

public interface SessionTracker {
}
