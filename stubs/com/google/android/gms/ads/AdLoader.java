// Stand-in for com.google.android.gms.ads.AdLoader of Google's AdMob SDK: loads a unit's placeholder as a native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import standin.AdPlaceholders;
import standin.Received;

/** loadAd answers on the main thread: the unit's placeholder as a native ad, or no fill when the stand-in has none. */
public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request goes unused and the answer comes from AdPlaceholders, while the SDK sends the
     * request to its ad servers.
     */
    public void loadAd(AdRequest request) {
        Received.add("admob native load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdPlaceholders.Placeholder p = AdPlaceholders.get(adUnitId);
            if (p == null) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for " + adUnitId, "com.google.android.gms.ads", null, null));
                return;
            }
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd("Ad placeholder " + adUnitId, p.network(), new ResponseInfo(adUnitId + "-" + p.creativeId(), new AdapterResponseInfo(p.network()))));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
