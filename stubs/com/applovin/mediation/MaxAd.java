// Stand-in for com.applovin.mediation.MaxAd of the AppLovin MAX ad SDK, which is not part of this build: a loaded ad's values.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();

    double getRevenue();

    String getPlacement();

    String getDspName();

    /** How exact the revenue is: "exact", "estimated", "publisher_defined" or "undisclosed". */
    String getRevenuePrecision();
}
