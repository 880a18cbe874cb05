// Stand-in for Google Play Billing (com.android.billingclient): a listener of the client stand-in.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, java.util.List<Purchase> purchases);
}
