package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Turns MAX native ad callbacks into channel events. trySend never suspends, so events are dropped
 * when the channel is closed or full.
 */
public final class NativeAdChannelListener extends MaxNativeAdListener {

    public final NativeAdOwner owner;
    public final ProducerScope scope;

    public NativeAdChannelListener(NativeAdOwner owner, ProducerScope scope) {
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
        this.scope.trySend_JP2dKIU(new ClickedEvent(new ClickedAd(maxAd, null, owner.unitId)));
    }

    @Override
    public void onNativeAdLoadFailed(String str, MaxError maxError) {
        // Carries the ad unit string from the callback, with the error wrapped using the owner's
        // unit id.
        this.scope.trySend_JP2dKIU(new LoadedEvent(str, new MaxAdErrorWrapper(maxError, owner.unitId)));
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        LoadedNativeAd nativeAd = new LoadedNativeAd(maxAd,
                new ClickedAd(maxAd, null, owner.unitId));
        // Includes the load time measured from owner.startTime.
        this.scope.trySend_JP2dKIU(
                new LoadedAdState(nativeAd, this.owner.services.getTimeDiffer().getDiff_wmV0flA(this.owner.startTime))
        );
    }
}
