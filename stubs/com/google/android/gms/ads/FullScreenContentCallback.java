// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK (AdMob): what a shown interstitial or rewarded ad reports.
package com.google.android.gms.ads;

/**
 * Lacks onAdImpression, which the SDK's callback has.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
