package pellevan.saykit.core

/** How a purchase flow ended. */
interface PurchaseOutcome
