/*
 * Banner wrapper around an already built AdMob native ad view. It exposes the view, the ad info
 * and the banner type copied from its loader, plus fill and no-fill flows built over one shared
 * event flow. Auction fields such as floor, floor index and coefficient, along with ad unit id,
 * impression id and load time, start null and are set by callers after construction. destroy logs
 * and tears down the view.
 */
package pellevan.saykit.core;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.time.Duration;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class NativeBannerLoader implements AdBanner {
    public final AdInfo ad;
    public String adUnitId;
    public final NativeAdView adView;
    /**
     * getFlow returns this empty flow, so collecting it completes at once without values.
     */
    public final Flow emptyFlow;
    public final FillResultFlow fillFlow;
    public Float floor;
    public Float floorCoefficient;
    public Integer floorIndex;
    public boolean isExtraLoad;
    public final AdMobBannerNativeLoader loaderState;
    public final NoFillResultFlow noFillFlow;
    public final BannerType type;
    public final NativeAdView view;
    public String impressionId;
    public Duration loadTime;

    public NativeBannerLoader(final AdInfo ad, final MutableSharedFlow<Object> mutableSharedFlow, final AdMobBannerNativeLoader loaderState, final NativeAdView adView) {
        this.loaderState = loaderState;
        this.adView = adView;
        this.ad = ad;
        // Both result flows are built over the same shared flow passed in, so a single event
        // source feeds both of them.
        this.fillFlow = new FillResultFlow(new FillEventsFlow(mutableSharedFlow));
        this.noFillFlow = new NoFillResultFlow(new NoFillEventsFlow(mutableSharedFlow));
        this.emptyFlow = FlowKt.emptyFlow();
        // The type is copied once here, so later changes to the loader's type field do not reach
        // this banner.
        this.type = loaderState.type;
        // view and adView hold the same object; getView returns it and destroy acts on it.
        this.view = adView;
    }

    @Override
    public final AdInfo getAd() {
        return this.ad;
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final Float getFloor() {
        return this.floor;
    }

    @Override
    public final Float getFloorCoefficient() {
        return this.floorCoefficient;
    }

    @Override
    public final Integer getFloorIndex() {
        return this.floorIndex;
    }

    @Override
    public final Flow getFlow() {
        return this.emptyFlow;
    }

    @Override
    public final Flow getNoFillFlow() {
        return this.noFillFlow;
    }

    @Override
    public final Flow getFillFlow() {
        return this.fillFlow;
    }

    @Override
    public final BannerType getType() {
        return this.type;
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final boolean isExtraLoad() {
        return this.isExtraLoad;
    }

    @Override
    public final void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void setFloor(final Float floor) {
        this.floor = floor;
    }

    @Override
    public final void setFloorCoefficient(final Float floorCoefficient) {
        this.floorCoefficient = floorCoefficient;
    }

    @Override
    public final void setFloorIndex(final Integer floorIndex) {
        this.floorIndex = floorIndex;
    }

    @Override
    public final void setExtraLoad(final boolean isExtraLoad) {
        this.isExtraLoad = isExtraLoad;
    }

    @Override
    public final String getImpressionId() {
        return this.impressionId;
    }

    @Override
    public final void setImpressionId(final String impressionId) {
        this.impressionId = impressionId;
    }

    @Override
    public final Duration getLoadTime() {
        return this.loadTime;
    }

    @Override
    public final void setLoadTime(final Duration loadTime) {
        this.loadTime = loadTime;
    }

    @Override
    public final void destroy() {
        this.loaderState.dependencies.getLogger().debug("[AdMobBannerNativeLoader][destroy]");
        // Logs under the loader's tag before releasing the native ad view through its destroy
        // call.
        this.adView.destroy();
    }

    @Override
    public final String toString() {
        // Shows the ad as JSON plus the auction fields; ad unit id, impression id and load time
        // are left out.
        return "AdBanner(ad=" + AdInfo.toJson(this.ad) + ", type=" + this.type + ", floor=" + this.floor + ", floorIndex=" + this.floorIndex + ", floorCoefficient=" + this.floorCoefficient + ", isExtraLoad=" + this.isExtraLoad + ')';
    }
}
