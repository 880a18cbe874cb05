// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK (AdMob): loads the placeholder of the units the stand-in holds (no fill for others) and shows it as a plain screen.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import standin.AdMobFullscreenAd;

public class InterstitialAd extends AdMobFullscreenAd {
    private InterstitialAd(String adUnitId, InterstitialAdLoadCallback loadCallback) {
        super(adUnitId, false, loadCallback);
    }

    /** Loads an ad of the unit; the callback answers on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // The context and request go unused, while the SDK sends the request's targeting.
        new InterstitialAd(adUnitId, loadCallback);
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }
}
