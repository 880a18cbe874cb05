// Stand-in for com.applovin.mediation.ads.MaxAdView of the AppLovin MAX ad SDK: a plain placeholder banner view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import standin.AdPlaceholders;
import standin.Received;

/**
 * loadAd answers on the main thread: the unit's placeholder, or no fill when the stand-in has none
 * or it pays less than the floor asked (extra parameter AdPlaceholders.FLOOR_PARAMETER).
 * Each time a loaded view is attached to a window counts as one impression, reported with its
 * revenue.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private String placement;
    private boolean destroyed;
    private final java.util.Map<String, String> extraParameters = new java.util.HashMap<>();

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.LTGRAY);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setPlacement(String placement) { this.placement = placement; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public void setCustomData(String customData) { Received.add("max banner customData " + adUnitId + " " + customData); }

    /**
     * Each call in this stub loads once and nothing reloads afterwards, while a MAX banner
     * refreshes itself on a timer unless auto-refresh is stopped.
     */
    public void loadAd() {
        String floor = extraParameters.get(AdPlaceholders.FLOOR_PARAMETER);
        Received.add("max banner load " + adUnitId + (floor != null ? " floor " + floor : ""));
        main.post(() -> {
            if (destroyed || listener == null) return;
            AdPlaceholders.Placeholder p = AdPlaceholders.fill(adUnitId, floor);
            if (p == null) {
                listener.onAdLoadFailed(adUnitId, AdPlaceholders.noFill(adUnitId));
                return;
            }
            ad = AdPlaceholders.maxAd(adUnitId, p, placement);
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad placeholder " + adUnitId + " (" + p.network() + ")");
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(ad);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MaxAd shown = ad;
        if (shown == null || destroyed) return;
        Received.add("max banner impression " + adUnitId);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }
}
