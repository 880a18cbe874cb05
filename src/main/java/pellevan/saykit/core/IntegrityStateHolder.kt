package pellevan.saykit.core

/**
 * Gives the init state that the integrity report waits for.
 */
interface IntegrityStateHolder
