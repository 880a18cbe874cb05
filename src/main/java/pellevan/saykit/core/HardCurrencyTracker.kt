package pellevan.saykit.core

/**
 * Tracks the soft and hard currency amounts the game reports.
 */
interface HardCurrencyTracker
