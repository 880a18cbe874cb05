package pellevan.saykit.core

/**
 * Interface without members; the type of DebugSessionStore's events.
 */
interface DebugPayload
