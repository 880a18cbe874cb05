// Stand-in for com.smaato.sdk.core.ad.AdPresenter of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core.ad;

public class AdPresenter {
    private String adSpaceId;
    private String sessionId;
    private String creativeId;

    /**
     * All three getters give null here, since no field is ever set, unlike a loaded SDK presenter.
     */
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
