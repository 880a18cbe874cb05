// Stand-in for Google Play Billing (com.android.billingclient): a listener of the client stand-in.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
