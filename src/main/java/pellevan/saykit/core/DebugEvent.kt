package pellevan.saykit.core

/**
 * Interface without members; the entries that SettingsStore2.update hands to its local store.
 */
interface DebugEvent
