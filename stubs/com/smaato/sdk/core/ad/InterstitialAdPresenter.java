// Stand-in for com.smaato.sdk.core.ad.InterstitialAdPresenter of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core.ad;

public class InterstitialAdPresenter {
    /**
     * No callback methods here, unlike the SDK's listener interface.
     */
    public interface Listener {
    }
}
