// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient): a purchases query's answer.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
