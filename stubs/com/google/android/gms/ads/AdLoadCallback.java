// Stand-in for com.google.android.gms.ads.AdLoadCallback of the Google Mobile Ads SDK (AdMob): the answer to a load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
