/*
 * Pairs each store purchase list with its billing library product type and a short label.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingClient

/** The store's two purchase lists: in-app products and subscriptions. */
enum class ProductQuery(val label: String, val productType: String) {
    InApp("inapp", BillingClient.ProductType.INAPP),
    Subs("subs", BillingClient.ProductType.SUBS),
}
