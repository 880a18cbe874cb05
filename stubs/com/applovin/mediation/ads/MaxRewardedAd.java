// Stand-in for com.applovin.mediation.ads.MaxRewardedAd of the AppLovin MAX ad SDK: loads the placeholder of its unit and shows it as a plain screen that grants its reward once played.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.FullscreenPlaceholder;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new ConcurrentHashMap<>();
    private final FullscreenPlaceholder placeholder;

    private MaxRewardedAd(String adUnitId) {
        placeholder = new FullscreenPlaceholder(adUnitId, true);
    }

    /** One instance per ad unit, as MAX keeps them. */
    public static MaxRewardedAd getInstance(String adUnitId) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public String getAdUnitId() { return placeholder.adUnitId; }

    public void setListener(MaxRewardedAdListener listener) { placeholder.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { placeholder.revenueListener = listener; }

    public void loadAd() { placeholder.load(); }

    public boolean isReady() { return placeholder.isReady(); }

    /**
     * This stub drops customData, unlike MAX, which attaches it to the rewarded ad it shows.
     */
    public void showAd(String placement, String customData, Activity activity) { placeholder.show(placement, activity); }
}
