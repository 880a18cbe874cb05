// Stand-in for com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerAd {
    private android.view.View bannerView;
    private PAGBannerAdInteractionListener interactionListener;

    /**
     * Always null in this stub, since nothing sets it; the real ad returns its banner view.
     */
    public android.view.View getBannerView() {
        return bannerView;
    }

    /**
     * The listener is kept but never called, unlike the real ad, which reports shows and clicks.
     */
    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        interactionListener = listener;
    }
}
