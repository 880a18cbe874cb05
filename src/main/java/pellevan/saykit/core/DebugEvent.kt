package pellevan.saykit.core

/**
 * Interface without members; the entries that DebugSessionStore.update hands to its local store.
 */
interface DebugEvent
