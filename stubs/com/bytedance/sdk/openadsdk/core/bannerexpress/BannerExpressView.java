// Stand-in for com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.core.bannerexpress;

public class BannerExpressView {
    private com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener expressInteractionListener;

    /**
     * Kept but never called here; nothing in this stub fires the listener.
     */
    public void setExpressInteractionListener(com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener listener) {
        expressInteractionListener = listener;
    }
}
