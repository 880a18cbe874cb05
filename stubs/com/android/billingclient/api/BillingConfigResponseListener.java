// Stand-in for Google Play Billing (com.android.billingclient): a listener of the client stand-in.
package com.android.billingclient.api;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult result, BillingConfig config);
}
