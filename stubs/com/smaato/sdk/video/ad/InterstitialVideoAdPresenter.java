// Stand-in for com.smaato.sdk.video.ad.InterstitialVideoAdPresenter of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.video.ad;

public class InterstitialVideoAdPresenter {
    private com.smaato.sdk.core.ad.InterstitialAdPresenter.Listener listener;

    /**
     * Only stores the listener, which nothing here calls; the SDK's presenter notifies it of ad
     * events.
     */
    public void setListener(com.smaato.sdk.core.ad.InterstitialAdPresenter.Listener listener) {
        this.listener = listener;
    }
}
