package pellevan.saykit.core

import com.android.billingclient.api.Purchase

/** The paid purchases a restore found: in-app products and subscriptions. */
class RestoredPurchases(val entitlements: List<Purchase>, val subscriptions: List<Purchase>)
