// Stand-in for com.google.android.gms.ads.AdView of Google's AdMob SDK: a plain placeholder banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import standin.AdPlaceholders;
import standin.Received;

/**
 * loadAd answers on the main thread: the unit's placeholder, or no fill when the stand-in has none.
 * Each time a loaded view is attached to a window counts as one impression, paid with the
 * placeholder's revenue.
 */
public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private AdPlaceholders.Placeholder loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /**
     * The request goes unused, and unlike the SDK no IllegalStateException comes when the ad size
     * or unit id was not set first.
     */
    public void loadAd(AdRequest request) {
        Received.add("admob banner load " + adUnitId);
        main.post(() -> {
            // With no listener set nothing loads, while the SDK loads regardless.
            if (destroyed || adListener == null) return;
            AdPlaceholders.Placeholder p = AdPlaceholders.get(adUnitId);
            if (p == null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for " + adUnitId, "com.google.android.gms.ads", null, null));
                return;
            }
            loaded = p;
            responseInfo = new ResponseInfo(adUnitId + "-" + p.creativeId(), new AdapterResponseInfo(p.network()));
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad placeholder " + adUnitId + " (" + p.network() + ")");
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adListener.onAdLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdPlaceholders.Placeholder shown = loaded;
        if (shown == null || destroyed) return;
        Received.add("admob banner impression " + adUnitId);
        // This fires on every attach and is always marked PRECISE: a revenue of 0.0125 gives 12500
        // micros.
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, Math.round(shown.revenue() * 1_000_000)));
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        paidListener = null;
    }
}
