// Stand-in for com.ironsource.mediationsdk.adunit.adapter.utility.AdData of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdData {
    private String serverData;

    /**
     * Always null here, since nothing sets the field; the SDK's AdData returns the ad's server
     * data.
     */
    public String getServerData() {
        return serverData;
    }
}
