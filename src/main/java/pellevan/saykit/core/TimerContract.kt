package pellevan.saykit.core

/**
 * Marks the live-update timer.
 */
interface TimerContract
