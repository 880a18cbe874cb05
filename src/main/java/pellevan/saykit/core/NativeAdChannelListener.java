/*
 * Bridges AppLovin MAX native-ad callbacks into a producer channel. Each callback becomes one
 * event (clicked, load failed or loaded), and each event carries the owner's ad unit id. Every
 * event goes out through ChannelJvm.trySend on the producer scope, so whoever collects that
 * channel sees the callbacks as a stream.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import kotlinx.coroutines.channels.ProducerScope;

public final class NativeAdChannelListener extends MaxNativeAdListener {

    public final MaxBannerNativeLoader owner;
    public final ProducerScope scope;

    public NativeAdChannelListener(MaxBannerNativeLoader owner, ProducerScope scope) {
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
        ChannelJvm.trySend(this.scope, new NativeAdClicked(new ClickedAd(maxAd, null, owner.getAdUnitId())));
    }

    @Override
    public void onNativeAdLoadFailed(String str, MaxError maxError) {
        // The failure keeps the callback's first string argument and wraps the MaxError together
        // with the ad unit id.
        ChannelJvm.trySend(this.scope, new NativeAdLoadFailed(str, new MaxAdErrorWrapper(maxError, owner.getAdUnitId())));
    }

    /**
     * The loaded event wraps the MaxAd in CustomAdData together with a ClickedAd for the same
     * unit; the MaxNativeAdView argument is not forwarded.
     */
    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        CustomAdData nativeAd = new CustomAdData(maxAd,
                new ClickedAd(maxAd, null, owner.getAdUnitId()));
        ChannelJvm.trySend(this.scope, new NativeAdLoaded(nativeAd));
    }
}
