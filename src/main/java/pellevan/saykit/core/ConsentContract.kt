package pellevan.saykit.core

/**
 * Marks the controller that asks the player for consent.
 */
interface ConsentContract
