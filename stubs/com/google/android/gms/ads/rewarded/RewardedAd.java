// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of the Google Mobile Ads SDK (AdMob): loads the placeholder of the units the stand-in holds (no fill for others) and shows it as a plain screen that grants its reward once played.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import standin.AdMobFullscreenAd;

public class RewardedAd extends AdMobFullscreenAd {
    private RewardedAd(String adUnitId, RewardedAdLoadCallback loadCallback) {
        super(adUnitId, true, loadCallback);
    }

    /** Loads an ad of the unit; the callback answers on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // The context and request go unused, while the SDK sends the request's targeting.
        new RewardedAd(adUnitId, loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, listener);
    }
}
