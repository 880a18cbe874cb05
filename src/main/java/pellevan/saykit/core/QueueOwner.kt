package pellevan.saykit.core

/**
 * Owns a queue of blocks that run one at a time.
 */
interface QueueOwner
