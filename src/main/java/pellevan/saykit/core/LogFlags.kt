/*
 * Sends purchase value events to the Facebook tracker held in AppDependencies. logRevenue sends
 * only the amount, and logPurchase adds a product content type and the currency.
 */
package pellevan.saykit.core

import android.os.Bundle

/**
 * A confirmed purchase's revenue as a Facebook purchase event: with Facebook's automatic logging
 * on (which logs the purchase itself) only its value, else the value with its currency.
 */
object LogFlags {
    /**
     * Read on each call, so the tracker is fetched only when an event is sent.
     */
    private val facebook get() = AppDependencies.facebookEventTracker.value

    @JvmStatic
    fun logRevenue(revenue: Float) = facebook.logValueEvent("fb_mobile_purchase", revenue.toDouble(), null)

    @JvmStatic
    fun logPurchase(revenue: Float, currency: String) = facebook.logValueEvent(
        "fb_mobile_purchase", revenue.toDouble(),
        Bundle().apply { putString("fb_content_type", "product"); putString("fb_currency", currency) },
    )
}
