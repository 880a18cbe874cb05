// Stand-in for Google Play Billing (com.android.billingclient): a listener of the client stand-in.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
