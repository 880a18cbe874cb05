package pellevan.saykit.core

/**
 * The function that a ProviderSource makes.
 */
interface SimpleSuspendFunction
