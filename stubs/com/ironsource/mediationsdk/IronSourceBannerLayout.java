// Stand-in for com.ironsource.mediationsdk.IronSourceBannerLayout of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk;

public class IronSourceBannerLayout {
    private String placementName;

    public String getPlacementName() {
        // Always null here, because nothing sets the name.
        return placementName;
    }
}
