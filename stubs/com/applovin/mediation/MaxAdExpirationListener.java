// Stand-in for com.applovin.mediation.MaxAdExpirationListener of the AppLovin MAX ad SDK.
package com.applovin.mediation;

public interface MaxAdExpirationListener {
    void onExpiredAdReloaded(MaxAd expiredAd, MaxAd reloadedAd);
}
