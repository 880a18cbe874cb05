// Stand-in for com.applovin.mediation.MaxRewardedAdListener of the AppLovin MAX ad SDK.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
