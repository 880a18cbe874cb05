// Stand-in for com.applovin.mediation.MaxReward of the AppLovin MAX ad SDK: the reward a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
