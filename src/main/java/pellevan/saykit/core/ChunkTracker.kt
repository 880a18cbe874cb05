package pellevan.saykit.core

/**
 * Tracks the chunks (parts of levels) the game reports.
 */
interface ChunkTracker
