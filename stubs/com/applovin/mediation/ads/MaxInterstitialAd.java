// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd of the AppLovin MAX ad SDK: loads the placeholder of its unit and shows it as a plain screen.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import java.util.HashMap;
import java.util.Map;
import standin.FullscreenPlaceholder;

public class MaxInterstitialAd {
    private final FullscreenPlaceholder placeholder;
    /** Kept as given; the placeholder reads none of them. */
    private final Map<String, Object> extras = new HashMap<>();
    /** The placeholder never expires, so this is never called. */
    private MaxAdExpirationListener expirationListener;

    public MaxInterstitialAd(String adUnitId) {
        placeholder = new FullscreenPlaceholder(adUnitId, false);
    }

    public String getAdUnitId() { return placeholder.adUnitId; }

    public void setListener(MaxAdListener listener) { placeholder.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { placeholder.revenueListener = listener; }

    public void setExpirationListener(MaxAdExpirationListener listener) { expirationListener = listener; }

    public void setExtraParameter(String key, String value) { extras.put(key, value); }

    public void setLocalExtraParameter(String key, Object value) { extras.put(key, value); }

    public void loadAd() { placeholder.load(); }

    public boolean isReady() { return placeholder.isReady(); }

    /**
     * This stub drops customData, unlike MAX, which attaches it to the ad it shows.
     */
    public void showAd(String placement, String customData, Activity activity) { placeholder.show(placement, activity); }

    public void destroy() { placeholder.listener = null; }
}
