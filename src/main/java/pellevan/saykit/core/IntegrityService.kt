package pellevan.saykit.core

/**
 * Reports this launch's Play Integrity token (IntegrityRetrier).
 */
internal interface IntegrityService
