package pellevan.saykit.core

/**
 * Moves data from an earlier database into the current one.
 */
interface DatabaseMigrator
