package pellevan.saykit.core

/**
 * Holds the install referrer that the first launch's events carry.
 */
interface ReferrerHolder
