package pellevan.saykit.core

/**
 * The offerwall as other parts of the SDK hold it; OfferwallManagerImpl is the one that shows it.
 */
interface OfferwallManager
