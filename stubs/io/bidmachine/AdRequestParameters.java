// Stand-in for io.bidmachine.AdRequestParameters of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine;

public class AdRequestParameters {
    private String placementId;
    private AdsType adsType;

    public String getPlacementId() {
        return placementId;
    }

    public AdsType getAdsType() {
        return adsType;
    }
}
