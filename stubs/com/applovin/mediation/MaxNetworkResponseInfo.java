// Stand-in for com.applovin.mediation.MaxNetworkResponseInfo of the AppLovin MAX ad SDK: only its load states.
package com.applovin.mediation;

public interface MaxNetworkResponseInfo {
    enum AdLoadState {
        AD_LOAD_NOT_ATTEMPTED,
        AD_LOADED,
        FAILED_TO_LOAD
    }
}
