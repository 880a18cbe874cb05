/*
 * Pairs a BillingResult with optional payload data, which defaults to null.
 */
package pellevan.saykit.core

import com.android.billingclient.api.BillingResult

internal data class Response(val billingResult: BillingResult, val data: Any? = null)
