package pellevan.saykit.core

/** The paid purchases a restore found: entitlements (products) and subscriptions. */
class RestoredPurchases(val entitlements: List<CacheKey>, val subscriptions: List<CacheKey>)
