// Stand-in for com.ironsource.mediationsdk.model.Placement of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.model;

public class Placement {
    private String placementName;

    /**
     * Always null here, since the field is never set; the SDK's Placement returns its name.
     */
    public String getPlacementName() {
        return placementName;
    }
}
