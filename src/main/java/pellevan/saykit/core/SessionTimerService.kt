package pellevan.saykit.core

/**
 * Times levels, stages, extras and chunks on the play-time clock.
 */
interface SessionTimerService
