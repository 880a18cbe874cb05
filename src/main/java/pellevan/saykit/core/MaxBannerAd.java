/*
 * Wraps one loaded native banner ad, with its view, its impression and click flows and the loader
 * that can destroy it, behind AdViewHandle. The ad and its type are fixed at construction. Floor
 * data, placement, impression id, load time and the extra-load flag start unset and are filled in
 * later through setters. destroy logs through the loader holder's dependencies and then has the
 * native loader destroy the underlying ad.
 */
package pellevan.saykit.core;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.gson.JsonObject;

import kotlin.time.Duration;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class MaxBannerAd implements AdViewHandle {
    /**
     * ad and adRef hold the same object: getAd returns adRef, while destroy and toString use ad.
     */
    public final CustomAdData ad;
    public final CustomAdData adRef;
    public final Flow clicks;
    public final Flow emptyFlow;
    /**
     * These fields start null, and isExtraLoad starts false; they change only through the setters
     * below.
     */
    public Float floor;
    public Integer floorIndex;
    public Float floorCoefficient;
    public boolean isExtraLoad;
    public String placement;
    public final MaxNativeAdLoader loader;
    public final MaxBannerNativeLoader adLoaderHolder;
    public final BannerType adType;
    /**
     * adType and type both hold the constructor's type: getType returns type, and toString prints
     * adType.
     */
    public final BannerType type;
    public final MaxNativeAdView view;
    public final Flow impressions;
    public String impressionId;
    public Duration loadTime;

    public MaxBannerAd(CustomAdData ad, Flow impressions, Flow clicks, BannerType type, MaxNativeAdView view, MaxBannerNativeLoader adLoaderHolder, MaxNativeAdLoader loader) {
        this.ad = ad;
        this.adType = type;
        this.adLoaderHolder = adLoaderHolder;
        this.loader = loader;
        this.adRef = ad;
        this.impressions = impressions;
        this.clicks = clicks;
        // Built once per instance, so every getEmptyFlow call returns the same flow, which emits
        // nothing.
        this.emptyFlow = FlowKt.emptyFlow();
        this.type = type;
        this.view = view;
    }

    @Override
    public AdInfo2 getAd() {
        return this.adRef;
    }

    @Override
    public Flow getClicks() {
        return this.clicks;
    }

    @Override
    public Flow getEmptyFlow() {
        return this.emptyFlow;
    }

    @Override
    public Float getFloor() {
        return this.floor;
    }

    @Override
    public Float getFloorCoefficient() {
        return this.floorCoefficient;
    }

    @Override
    public Integer getFloorIndex() {
        return this.floorIndex;
    }

    @Override
    public Flow getImpressions() {
        return this.impressions;
    }

    @Override
    public String getPlacement() {
        return this.placement;
    }

    @Override
    public BannerType getType() {
        return this.type;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public boolean isExtraLoad() {
        return this.isExtraLoad;
    }

    @Override
    public void setExtraLoad(boolean z) {
        this.isExtraLoad = z;
    }

    @Override
    public void setFloor(Float f) {
        this.floor = f;
    }

    @Override
    public void setFloorCoefficient(Float f) {
        this.floorCoefficient = f;
    }

    @Override
    public void setFloorIndex(Integer num) {
        this.floorIndex = num;
    }

    @Override
    public void setPlacement(String str) {
        this.placement = str;
    }

    @Override
    public String getImpressionId() {
        return this.impressionId;
    }

    @Override
    public void setImpressionId(String str) {
        this.impressionId = str;
    }

    @Override
    public Duration getLoadTime() {
        return this.loadTime;
    }

    @Override
    public void setLoadTime(Duration duration) {
        this.loadTime = duration;
    }

    @Override
    public void destroy() {
        this.adLoaderHolder.dependencies.getLogger().debug("[MaxBannerNativeLoader][destroy]");
        // Releases only the native ad; the fields, flows and view stay set afterwards.
        this.loader.destroy(this.ad.maxAd);
    }

    /**
     * Prints the ad as default JSON plus its type and floor data, leaving out placement,
     * impression id, load time, flows and view.
     */
    public String toString() {
        JsonObject defaultJson = AdInfo2.toDefaultJson(this.ad);
        BannerType bannerType = this.adType;
        Float f = this.floor;
        Integer num = this.floorIndex;
        Float f2 = this.floorCoefficient;
        boolean z = this.isExtraLoad;
        StringBuilder sb = new StringBuilder();
        sb.append("AdBanner(ad=");
        sb.append(defaultJson);
        sb.append(", type=");
        sb.append(bannerType);
        sb.append(", floor=");
        sb.append(f);
        sb.append(", floorIndex=");
        sb.append(num);
        sb.append(", floorCoefficient=");
        sb.append(f2);
        sb.append(", isExtraLoad=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
