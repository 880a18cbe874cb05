package pellevan.saykit.core

/**
 * The screen that asks the player for GDPR consent.
 */
interface ConsentPopup
