package pellevan.saykit.core

/**
 * Interface without members; the type of SettingsStore2's events.
 */
interface DebugPayload
