// Stand-in for com.smaato.sdk.interstitial.InterstitialAdBase of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.interstitial;

public class InterstitialAdBase {
    /**
     * Every getter here gives null, since no field is ever set, unlike a loaded SDK ad.
     */
    private String adSpaceId;
    private String sessionId;
    private String creativeId;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
