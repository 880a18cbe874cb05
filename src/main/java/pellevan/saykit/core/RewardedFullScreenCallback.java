/*
 * Relays AdMob full-screen callbacks for a rewarded ad into the loader's event flow. Click, show
 * and dismiss each look up the loader's active ad and emit an event stamped with the current
 * duration, and they emit nothing when no ad is active. Dismiss and show failure clear the
 * loader's ad reference, since a rewarded ad is shown only once. Dismiss also ends the active
 * show.
 */
package pellevan.saykit.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdMobRewardedLoader loader;

    public RewardedFullScreenCallback(AdMobRewardedLoader adMobRewardedLoader) {
        this.loader = adMobRewardedLoader;
    }

    @Override
    public final void onAdClicked() {
        FullscreenAdLoader adLoader = this.loader;
        // The label passed to getActiveAd names the callback making the lookup.
        FullscreenAdInfo adInfo = adLoader.getActiveAd("onClick");
        if (adInfo != null) {
            // The click event carries only the ad's timestamp, while the shown and dismissed
            // events carry the whole ad info.
            adLoader.events.tryEmit(new AdClickedEvent(adInfo.timestamp, adLoader.context.getCurrentDuration().getValue_UwyO8pc()));
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdMobRewardedLoader adLoader = this.loader;
        // Clearing the ad first means any later show attempt needs a fresh load.
        adLoader.rewardedAd = null;
        FullscreenAdInfo adInfo = adLoader.getActiveAd("onDismissed");
        if (adInfo != null) {
            adLoader.events.tryEmit(new AdDismissedEvent(adInfo, adLoader.context.getCurrentDuration().getValue_UwyO8pc()));
        }
        // The active show is cleared only after the lookup and emit above; clearing it earlier
        // would leave no ad to report in the dismiss event.
        adLoader.activeShow = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdMobRewardedLoader adLoader = this.loader;
        // A failed show goes to the same onAdError path as a failed load; no failure event is
        // emitted here.
        adLoader.rewardedAd = null;
        adLoader.onAdError(adError);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FullscreenAdLoader adLoader = this.loader;
        FullscreenAdInfo adInfo = adLoader.getActiveAd("onShow");
        if (adInfo != null) {
            adLoader.events.tryEmit(new AdShownEvent(adInfo, adLoader.context.getCurrentDuration().getValue_UwyO8pc()));
        }
    }
}
