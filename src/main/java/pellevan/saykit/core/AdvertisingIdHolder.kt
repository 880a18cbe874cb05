package pellevan.saykit.core

/**
 * Holds the advertising id that events carry.
 */
interface AdvertisingIdHolder
