/*
 * Receives AdMob interstitial load results on behalf of an AdMobInterstitial. On failure it clears
 * the owner's ad and reports the error. On success it stores the ad, attaches paid-event and
 * full-screen callbacks that point back to the owner, and then passes on the response info.
 */
package pellevan.saykit.core;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback
  extends InterstitialAdLoadCallback {
  public final AdMobInterstitial owner;

  public InterstitialLoadCallback(AdMobInterstitial owner) {
    this.owner = owner;
  }

  public static void handlePaidEvent(AdMobInterstitial owner, AdValue adValue) {
    owner.onPaidEvent(adValue);
  }


  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    // Cleared before onAdError, so the owner's error handling sees no ad left from an earlier
    // load.
    this.owner.interstitialAd = null;
    this.owner.onAdError(error);
  }


  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    this.owner.interstitialAd = interstitialAd;
    // Both listeners are attached before onResponseInfo, so they are in place when the owner
    // reacts to the load.
    interstitialAd.setOnPaidEventListener(adValue -> handlePaidEvent(this.owner, adValue));
    interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.owner));
    this.owner.onResponseInfo(interstitialAd.getResponseInfo());
  }
}
