// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient): a details query's answer.
package com.android.billingclient.api

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
