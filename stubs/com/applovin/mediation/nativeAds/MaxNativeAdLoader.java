// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader of the AppLovin MAX ad SDK: loads a unit's placeholder into a native ad view.
package com.applovin.mediation.nativeAds;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import java.util.HashMap;
import java.util.Map;
import standin.AdPlaceholders;
import standin.Received;

/**
 * loadAd answers on the main thread: the unit's placeholder shown in the view given, or no fill
 * when the stand-in has none or it pays less than the floor asked. Each time a loaded view is
 * attached to a window counts as one impression, reported with its revenue just after.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    /**
     * This stub ignores the key and value, unlike MAX, which keeps local extra parameters for the
     * networks it mediates to.
     */
    public void setLocalExtraParameter(String key, Object value) {}

    public void setCustomData(String customData) { Received.add("max native customData " + adUnitId + " " + customData); }

    public void loadAd(MaxNativeAdView view) {
        String floor = extraParameters.get(AdPlaceholders.FLOOR_PARAMETER);
        Received.add("max native load " + adUnitId + (floor != null ? " floor " + floor : ""));
        main.post(() -> {
            MaxNativeAdListener current = listener;
            if (current == null) return;
            AdPlaceholders.Placeholder p = AdPlaceholders.fill(adUnitId, floor);
            if (p == null) {
                current.onNativeAdLoadFailed(adUnitId, AdPlaceholders.noFill(adUnitId));
                return;
            }
            MaxAd ad = AdPlaceholders.maxAd(adUnitId, p, null);
            view.render("Ad placeholder " + adUnitId + " (" + p.network() + ")", p.network(), p.creativeId());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    Received.add("max native impression " + adUnitId);
                    main.post(() -> {
                        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                    });
                }

                @Override public void onViewDetachedFromWindow(View v) {}
            });
            current.onNativeAdLoaded(view, ad);
        });
    }

    /**
     * This stub only logs the call, while MAX frees the given ad's resources.
     */
    public void destroy(MaxAd ad) {
        Received.add("max native destroy " + adUnitId);
    }
}
