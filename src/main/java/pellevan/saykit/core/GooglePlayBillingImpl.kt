package pellevan.saykit.core

/** The store-purchase jobs' GooglePlayBilling, as the debug screen casts it. */
typealias GooglePlayBillingImpl = BillingManager
