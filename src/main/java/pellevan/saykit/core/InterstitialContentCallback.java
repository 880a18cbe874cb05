/*
 * Relays an interstitial's full-screen callbacks to the AdMobInterstitial loader it holds. For a
 * click, show or dismiss, it looks up the active ad through getActiveAd and, when that returns
 * info, emits the matching event stamped with the context's current duration. A dismiss or a
 * failure to show clears interstitialAd. A dismiss also clears activeShow after its event is sent,
 * while a failed show hands the error to onAdError.
 */
package pellevan.saykit.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Turns Google full screen callbacks for an interstitial into loader events.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdMobInterstitial loader;

    public InterstitialContentCallback(AdMobInterstitial loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdClicked() {
        FullscreenAdInfo adInfo = loader.getActiveAd("onClick");
        // With no active ad, the click is not reported at all.
        if (adInfo != null) {
            loader.events.tryEmit(new AdClickedEvent(adInfo.timestamp, loader.context.getCurrentDuration().getValue_UwyO8pc()));
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The shown ad is dropped, so a new load is needed before the next show.
        loader.interstitialAd = null;
        FullscreenAdInfo adInfo = loader.getActiveAd("onDismissed");
        if (adInfo != null) {
            loader.events.tryEmit(new AdDismissedEvent(adInfo, loader.context.getCurrentDuration().getValue_UwyO8pc()));
        }
        loader.activeShow = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        loader.interstitialAd = null;
        loader.onAdError(adError);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FullscreenAdInfo adInfo = loader.getActiveAd("onShow");
        if (adInfo != null) {
            loader.events.tryEmit(new AdShownEvent(adInfo, loader.context.getCurrentDuration().getValue_UwyO8pc()));
        }
    }
}
