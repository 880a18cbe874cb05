// Stand-in for com.applovin.mediation.MaxAdViewAdListener of the AppLovin MAX ad SDK.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
