// Stand-in for com.google.android.gms.ads.AdListener of Google's AdMob SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClicked() {}
}
