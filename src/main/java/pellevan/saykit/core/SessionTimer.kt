package pellevan.saykit.core

/**
 * A timer of foreground time.
 */
interface SessionTimer
