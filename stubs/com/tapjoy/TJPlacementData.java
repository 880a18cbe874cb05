// Stand-in for com.tapjoy.TJPlacementData of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.tapjoy;

public class TJPlacementData {
    private String placementName;
    private String url;
    private String httpResponse;

    public String getPlacementName() {
        return placementName;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpResponse() {
        return httpResponse;
    }
}
