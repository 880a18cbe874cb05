// Stand-in for com.google.android.gms.ads.nativead.NativeAd of Google's AdMob SDK: a loaded native ad's texts.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {
    /** Called with each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    final String headline;
    final String advertiser;
    private final ResponseInfo responseInfo;

    public NativeAd(String headline, String advertiser, ResponseInfo responseInfo) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /**
     * Releases nothing, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {}
}
