/*
 * Handles the result of an AdMob rewarded ad load for its loader. On failure it clears the stored
 * ad and forwards the error. On success it stores the ad, wires the paid-event listener and the
 * full-screen callback to the same loader, and then passes the response info on.
 */
package pellevan.saykit.core;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdMobRewardedLoader loader;

    public RewardedLoadCallback(AdMobRewardedLoader adMobRewardedLoader) {
        this.loader = adMobRewardedLoader;
    }

    /**
     * Forwards each paid impression value to the loader's onPaidEvent.
     */
    public static final void handlePaidEvent(AdMobRewardedLoader adMobRewardedLoader, AdValue adValue) {
        adMobRewardedLoader.onPaidEvent(adValue);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdMobRewardedLoader adMobRewardedLoader = this.loader;
        // Clearing the ad here keeps a stale ad from an earlier load from being shown after a
        // failed load.
        adMobRewardedLoader.rewardedAd = null;
        adMobRewardedLoader.onAdError(loadAdError);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdMobRewardedLoader adMobRewardedLoader = this.loader;
        adMobRewardedLoader.rewardedAd = rewardedAd;
        // The listeners are attached before onResponseInfo runs, so paid or full-screen events
        // that arrive right after the load already reach the loader.
        rewardedAd.setOnPaidEventListener(adValue -> handlePaidEvent(adMobRewardedLoader, adValue));
        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this.loader));
        this.loader.onResponseInfo(rewardedAd.getResponseInfo());
    }
}
